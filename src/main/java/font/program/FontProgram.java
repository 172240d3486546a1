/*
 * Looks up a font's glyphs by name (outline path, width, presence, full name list) and reports its
 * name and descriptor rectangle; every call may throw IOException.
 */
package font.program;

import android.graphics.Path;

import app.geometry.FloatRect;

import java.io.IOException;
import java.util.List;

public interface FontProgram
{
    FloatRect getFontDescriptor() throws IOException;
    Path getGlyphPath(String name) throws IOException;
    boolean hasGlyph(String name) throws IOException;
    float getGlyphWidth(String name) throws IOException;
    String getName() throws IOException;
    List getGlyphNames() throws IOException;
}
