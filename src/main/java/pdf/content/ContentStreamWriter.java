/*
 * Serializes PDF content-stream tokens to an output stream. writeObject dispatches on token type.
 * Operand tokens are written followed by a space. Arrays and dictionaries recurse into their
 * elements between their delimiters. Operators end with a newline, so operands followed by their
 * operator form one line. The BI operator expands into a block of dictionary entries, raw data and
 * closing markers. writeList and writeLine feed token sequences through writeObject, and writeLine
 * adds a trailing newline. The output stream is never flushed or closed here.
 */
package pdf.content;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import app.pdf.PdfOperator;

import pdf.objects.PdfArray;
import pdf.objects.PdfBoolean;
import pdf.objects.PdfDictionary;
import pdf.objects.PdfFloat;
import pdf.objects.PdfInteger;
import pdf.objects.PdfName;
import pdf.objects.PdfNull;
import pdf.objects.PdfObject;
import pdf.objects.PdfString;

import pdf.util.TextEncodings;

public class ContentStreamWriter
{
    /**
     * Separator written after every operand token; no shown code changes the array's contents.
     */
    public static final byte[] space = new byte[] { ' ' };
    public static final byte[] newline = new byte[] { '\n' };
    /**
     * Every write goes directly to this stream; its lifecycle stays with the caller.
     */
    public final OutputStream out;

    /**
     * Creates a new ContentStreamWriter.
     *
     * @param out destination stream.
     */
    public ContentStreamWriter(OutputStream out)
    {
        this.out = out;
    }
    public final void writeObject(Object pdfCommand) throws IOException
    {
        if (pdfCommand instanceof PdfString)
        {
            // PdfString is written through ApiError.writeString, not through a writePdf call on
            // the object as the other scalar types are.
            ApiError.writeString((PdfString) pdfCommand, out);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfFloat)
        {
            ((PdfFloat) pdfCommand).writePdf(out);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfInteger)
        {
            ((PdfInteger) pdfCommand).writePdf(out);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfBoolean)
        {
            ((PdfBoolean) pdfCommand).writePdf(out);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfName)
        {
            ((PdfName) pdfCommand).writePdf(out);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfArray)
        {
            PdfArray array = (PdfArray) pdfCommand;
            out.write(ApiError.ARRAY_OPEN);
            // Each element gets its own trailing space from the recursive call, so a two-element
            // array writes the open delimiter, element, space, element, space, then the close
            // delimiter and one more space.
            for (int i = 0; i < array.size(); i++)
            {
                writeObject(array.getObject(i));
            }
            out.write(ApiError.ARRAY_CLOSE);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfDictionary)
        {
            PdfDictionary dic = (PdfDictionary) pdfCommand;
            out.write(ApiError.DICT_OPEN);
            for (Map.Entry<PdfName, PdfObject> entry : dic.entrySet())
            {
                // Null-valued entries are dropped entirely, key included.
                if (entry.getValue() != null)
                {
                    writeObject(entry.getKey());
                    writeObject(entry.getValue());
                }
            }
            out.write(ApiError.DICT_CLOSE);
            out.write(space);
        }
        else if (pdfCommand instanceof PdfOperator)
        {
            PdfOperator operator = (PdfOperator) pdfCommand;
            // Only the BI operator is expanded; every other operator writes just its name and a
            // newline.
            if (operator.getName().equals("BI"))
            {
                // BI operator: its dictionary entries, then ID, the operator's data and EI
                out.write("BI".getBytes(TextEncodings.TOKEN_CHARSET));
                out.write(newline);

                PdfDictionary dic = operator.getHandler();
                // Each key is written with writePdf and a space, then its value through
                // writeObject, which adds its own trailing space before the newline; a null value
                // falls through to the IOException branch.
                for (PdfName key : dic.keys())
                {
                    PdfObject value = dic.getItem(key);
                    key.writePdf(out);
                    out.write(space);
                    writeObject(value);
                    out.write(newline);
                }

                out.write("ID".getBytes(TextEncodings.TOKEN_CHARSET));
                out.write(newline);
                // The operator's data bytes are written as they are, between ID and EI.
                out.write(operator.getData());
                out.write(newline);
                out.write("EI".getBytes(TextEncodings.TOKEN_CHARSET));
                out.write(newline);
            }
            else
            {
                out.write(operator.getName().getBytes(TextEncodings.TOKEN_CHARSET));
                out.write(newline);
            }
        }
        else if (pdfCommand instanceof PdfNull)
        {
            out.write("null".getBytes(TextEncodings.TOKEN_CHARSET));
            out.write(space);
        }
        else
        {
            // Any other type, including null, ends the write with an IOException naming the token.
            throw new IOException("Error:Unknown type in content stream:" + pdfCommand);
        }
    }

    /**
     * Tokens are written in list order with no line break added; an empty list writes nothing.
     */
    public void writeList(List<?> tokens) throws IOException
    {
        for (Object token : tokens)
        {
            writeObject(token);
        }
    }

    public void writeLine(Object... tokens) throws IOException
    {
        for (Object token : tokens)
        {
            writeObject(token);
        }
        // Uses LINE_CHARSET, whereas tokens use TOKEN_CHARSET; with no tokens, only the newline is
        // written.
        out.write("\n".getBytes(TextEncodings.LINE_CHARSET));
    }
}
