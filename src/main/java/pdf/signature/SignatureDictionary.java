/*
 * Wraps a PdfDictionary describing a signature, either a new one typed as PdfName.SIG or an
 * existing one, and writes its entries through setters. The static fields expose dictionary key
 * names and one name value, copied from PdfName when the class loads.
 */
package pdf.signature;

import java.util.Calendar;

import pdf.model.DictionaryWrapper;
import pdf.objects.PdfArray;
import pdf.objects.PdfDictionary;
import pdf.objects.PdfInteger;
import pdf.objects.PdfName;
import pdf.objects.PdfString;

public class SignatureDictionary implements DictionaryWrapper {
    public final PdfDictionary dictionary;
    public static final PdfName filterKey;
    public static final PdfName subFilterKey;
    public static final PdfName nameKey;
    public static final PdfName locationKey;
    public static final PdfName reasonKey;
    public static final PdfName byteRangeKey;
    public static final PdfName contentsKey;
    public static final PdfName cadesDetachedValue;

    public SignatureDictionary() {
        this.dictionary = new PdfDictionary();
        // Only the Type entry is set; the other entries stay absent until their setters run.
        this.dictionary.setItem(PdfName.TYPE, PdfName.SIG);
    }

    public SignatureDictionary(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public PdfDictionary getDictionary() {
        return this.dictionary;
    }

    public void setByteRange(int[] ints) {
        // An array whose length is not exactly 4 is ignored, and any existing ByteRange entry
        // stays as it was.
        if (ints.length == 4) {
            PdfArray array = new PdfArray();

            for (int anInt : ints) {
                array.add(PdfInteger.valueOf(anInt));
            }

            this.dictionary.setItem(PdfName.BYTE_RANGE, array);
            array.setNeedsUpdate(true);
        }
    }

    public void setContents(byte[] bytes) {
        PdfString v = new PdfString(bytes);
        // Forcing hex makes the contents always be written as a hex string, whatever bytes they
        // hold.
        v.setForceHex(true);
        this.dictionary.setItem(PdfName.CONTENTS, v);
    }

    public void setSubFilter(PdfName subFilter) {
        this.dictionary.setItem(PdfName.SUB_FILTER, subFilter);
    }

    public void setName(String str) {
        // Text entries go through setString, while the signing time goes through setDate with the
        // given Calendar.
        this.dictionary.setString(PdfName.NAME, str);
    }

    public void setLocation(String str) {
        this.dictionary.setString(PdfName.LOCATION, str);
    }

    public void setReason(String str) {
        this.dictionary.setString(PdfName.REASON, str);
    }

    public void setSigningTime(Calendar cal) {
        this.dictionary.setDate(PdfName.SIGNING_TIME, cal);
    }

    public void setType(PdfName type) {
        this.dictionary.setItem(PdfName.SIGNATURE_TYPE, type);
    }

    static {
        filterKey = PdfName.FILTER_KEY;
        subFilterKey = PdfName.SUB_FILTER_KEY;
        byteRangeKey = PdfName.BYTE_RANGE_KEY;
        contentsKey = PdfName.CONTENTS_KEY;
        nameKey = PdfName.NAME_KEY;
        locationKey = PdfName.LOCATION_KEY;
        // Unlike the other fields, this one is created by PdfName.get from its literal name rather
        // than taken from a PdfName constant.
        cadesDetachedValue = PdfName.get("ETSI.CAdES.detached");
        reasonKey = PdfName.REASON_KEY;
    }
}
