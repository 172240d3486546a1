package f.j.a.c;

import java.util.ArrayList;
import java.util.List;

/** A request of the older web-service layer: the values ("tags") it sends along. */
public class ServiceRequest {
    public final List<String> tags = new ArrayList<>();

    public ServiceRequest addTag(String value) {
        tags.add(value);
        return this;
    }
}
