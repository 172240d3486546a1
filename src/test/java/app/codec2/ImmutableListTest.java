package app.codec2;

import java.util.Arrays;

import org.junit.Test;

/** A list copied from a collection keeps that content: bulk changes are rejected too. */
public class ImmutableListTest {
    @Test(expected = UnsupportedOperationException.class)
    public void addAllIsRejected() {
        new ImmutableList(Arrays.asList("a")).addAll(Arrays.asList("b"));
    }
}
