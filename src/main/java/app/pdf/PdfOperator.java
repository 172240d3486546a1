package app.pdf;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import pdfmodel.OperatorHandler;

/**
 * A PDF content stream operator with its name, optional data and handler.
 * Operators created through {@link #of(String)} are shared per name, except "ID" and "BI".
 */
public final class PdfOperator {

    /**
     * Holds one instance per name, except for "ID" and "BI". Shared instances also share data and
     * handler, so setData or setHandler on a cached operator affects every user of that name.
     */
    public static final ConcurrentMap<String, PdfOperator> CACHE = new ConcurrentHashMap<>();

    public final String name;
    public byte[] data;

    public OperatorHandler handler;

    public PdfOperator(final String name) {
        this.name = name;
        // A leading slash marks a PDF name object, not an operator.
        if (name.startsWith("/")) {
            throw new IllegalArgumentException("Operators are not allowed to start with / '" + name + "'");
        }
    }

    public byte[] getData() {
        return data;
    }

    public OperatorHandler getHandler() {
        return handler;
    }

    public String getName() {
        return name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHandler(OperatorHandler handler) {
        this.handler = handler;
    }

    @Override
    public String toString() {
        return "PDFOperator{" +
                name +
                '}';
    }

    /**
     * Factory method for operators. Returns one shared instance per name.
     */
    public static PdfOperator of(final String name) {
        // A null name throws NullPointerException here.
        if (name.equals("ID") || "BI".equals(name)) {
            //ID and BI should never be unique
            return new PdfOperator(name);
        }

        PdfOperator p = CACHE.get(name);
        if (p == null) {
            // putIfAbsent returns the existing value, or null if this call inserted it. If it
            // returned null, re-reading the map gives the inserted instance. Under a race, every
            // caller still gets the same instance.
            p = CACHE.putIfAbsent(name, new PdfOperator(name));
            if (p == null) {
                p = CACHE.get(name);
            }
        }
        return p;
    }
}
