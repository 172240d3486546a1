/*
 * Reads a font's OS/2 table field by field in file order. The fields up to lastCharIndex are
 * always read; the typographic ascender through winDescent follow, then the code page ranges when
 * version is at least 1, then x-height through maxContext when version is at least 2. If the data
 * ends inside one of the later blocks, read stops there, lowers version to the last block fully
 * read where the block allows it, and still sets initialized.
 */
package font.opentype;

import java.io.EOFException;
import java.io.IOException;

public class Os2Table extends FontTable {
    public int version;
    public short avgCharWidth;
    public int weightClass;
    public int widthClass;
    public short fsType;
    public short subscriptXSize;
    public short subscriptYSize;
    public short subscriptXOffset;
    public short subscriptYOffset;
    public short superscriptXSize;
    public short superscriptYSize;
    public short superscriptXOffset;
    public short superscriptYOffset;
    public short strikeoutSize;
    public short strikeoutPosition;
    public int familyClass;
    public byte[] panose = new byte[10];
    public long unicodeRange1;
    public long unicodeRange2;
    public long unicodeRange3;
    public long unicodeRange4;
    public String vendorId = "XXXX";
    public int selection;
    public int firstCharIndex;
    public int lastCharIndex;
    public int typoAscender;
    public int typoDescender;
    public int typoLineGap;
    public int winAscent;
    public int winDescent;
    /**
     * Stays 0 when the table is version 0 or ends before these fields.
     */
    public long codePageRange1 = 0L;
    public long codePageRange2 = 0L;
    public int xHeight;
    public int capHeight;
    public int defaultChar;
    public int breakChar;
    public int maxContext;

    public Os2Table(TableRecord record) {
        super(record);
    }

    @Override
    public void read(TableRecord record, RequestUrl ra) throws IOException {
        this.version = ra.readUnsignedShort();
        this.avgCharWidth = ra.readSignedShort();
        this.weightClass = ra.readUnsignedShort();
        this.widthClass = ra.readUnsignedShort();
        this.fsType = ra.readSignedShort();
        this.subscriptXSize = ra.readSignedShort();
        this.subscriptYSize = ra.readSignedShort();
        this.subscriptXOffset = ra.readSignedShort();
        this.subscriptYOffset = ra.readSignedShort();
        this.superscriptXSize = ra.readSignedShort();
        this.superscriptYSize = ra.readSignedShort();
        this.superscriptXOffset = ra.readSignedShort();
        this.superscriptYOffset = ra.readSignedShort();
        this.strikeoutSize = ra.readSignedShort();
        this.strikeoutPosition = ra.readSignedShort();
        // familyClass is read as signed and stored sign-extended in an int.
        this.familyClass = ra.readSignedShort();
        this.panose = ra.readBytes(10);
        // Each unicode range is an unsigned 32-bit value, kept in a long so values of 2^31 and
        // above do not turn negative.
        this.unicodeRange1 = ra.readUnsignedInt();
        this.unicodeRange2 = ra.readUnsignedInt();
        this.unicodeRange3 = ra.readUnsignedInt();
        this.unicodeRange4 = ra.readUnsignedInt();
        this.vendorId = ra.readString(4);
        this.selection = ra.readUnsignedShort();
        this.firstCharIndex = ra.readUnsignedShort();
        this.lastCharIndex = ra.readUnsignedShort();

        // older or truncated tables may end before the optional fields
        try {
            this.typoAscender = ra.readSignedShort();
            this.typoDescender = ra.readSignedShort();
            this.typoLineGap = ra.readSignedShort();
            this.winAscent = ra.readUnsignedShort();
            this.winDescent = ra.readUnsignedShort();
        } catch (EOFException e) {
            this.initialized = true;
            return;
        }

        if (this.version >= 1) {
            try {
                this.codePageRange1 = ra.readUnsignedInt();
                this.codePageRange2 = ra.readUnsignedInt();
            } catch (EOFException e) {
                // Version drops to 0 so callers treat the code page ranges as absent;
                // codePageRange1 may still hold a value if only the second read failed.
                this.version = 0;
                this.initialized = true;
                return;
            }
        }

        if (this.version >= 2) {
            try {
                this.xHeight = ra.readSignedShort();
                this.capHeight = ra.readSignedShort();
                this.defaultChar = ra.readUnsignedShort();
                this.breakChar = ra.readUnsignedShort();
                this.maxContext = ra.readUnsignedShort();
            } catch (EOFException e) {
                // Version drops to 1, keeping the code page ranges valid and marking the version 2
                // fields as not read.
                this.version = 1;
                this.initialized = true;
                return;
            }
        }

        this.initialized = true;
    }

    public long getCodePageRange1() {
        return this.codePageRange1;
    }

    public long getCodePageRange2() {
        return this.codePageRange2;
    }

    public int getFamilyClass() {
        return this.familyClass;
    }

    public byte[] getPanose() {
        return this.panose;
    }

    public int getWeightClass() {
        return this.weightClass;
    }
}
