/*
 * Opens a PDF through an InputSource, parses it with DocumentParser and keeps the resulting
 * PdfDocument; close releases the document first and then the source.
 */
package pdf.signature;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import app.io.InputSource;
import app.io.StreamSource;
import pdf.objects.PdfDocument;
import pdf.parser.DocumentParser;

public class DocumentReader implements Closeable {
    public int pageCount;
    public PdfDocument document;
    public int position;
    public InputSource source = null;

    @Override
    public void close() throws IOException {
        try {
            if (this.document != null) {
                this.document.close();
            }
        } finally {
            if (this.source != null) {
                this.source.close();
            }

        }

    }

    public int getPosition() {
        return this.position;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public PdfDocument getDocument() {
        return this.document;
    }

    public final void openSource(InputSource src) throws IOException {
        // The source is stored before parsing so close() can release it even if parse throws.
        this.source = src;
        DocumentParser parser = new DocumentParser(this.source);
        parser.parse();
        this.document = parser.getDocument();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Wraps the stream in a StreamSource, which close() on this reader then closes.
     */
    public void openStream(InputStream stream) throws IOException {
        this.openSource(new StreamSource(stream));
    }

    public DocumentReader() {
        this.position = 0;
    }
}
