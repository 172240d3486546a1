/*
 * Decodes the two- or five-digit add-on symbol that follows a UPC/EAN barcode on a row. It finds
 * the 1-1-2 start guard and tries to read five digits into the five-digit decoder's reused
 * buffers. Any ReaderException makes it fall back to the two-digit decoder at the same guard. A
 * five-digit read must have an L/G parity that matches one of the ten check-digit encodings and
 * agrees with the weighted checksum. The Result holds the digits and two points, plus a
 * SUGGESTED_PRICE entry when the digits give a price.
 */
package com.google.zxing.oned;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.EnumMap;
import java.util.Map;

final class UPCEANExtensionSupport {
   private static final int[] extensionStartPattern = new int[]{1, 1, 2};
   private final UPCEANExtension2Support extension2Decoder = new UPCEANExtension2Support();
   private final UPCEANExtension5Support extension5Decoder = new UPCEANExtension5Support();

   final Result decodeRow(int rowNumber, BitArray row, int rowOffset) throws NotFoundException {
      // A missing guard throws NotFoundException here, outside the try, so the two-digit fallback
      // is not attempted.
      int[] extensionStartRange = UPCEANReader.findGuardPattern(row, rowOffset, false, extensionStartPattern);

      Result result;
      try {
         UPCEANExtension5Support fiveSupport = this.extension5Decoder;
         // The buffer and counters belong to extension5Decoder and are reset on every call.
         StringBuilder digits = fiveSupport.decodeRowStringBuffer;
         digits.setLength(0);
         int[] counters = fiveSupport.decodeMiddleCounters;
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int end = row.size;
         int offset = extensionStartRange[1];
         int lgPatternFound = 0;
         // read the five digits, remembering which ones use a G pattern
         for (int x = 0; x < 5 && offset < end; x++) {
            // Match values of 10 and above mark a G-pattern digit; % 10 gives the digit and 48 is
            // '0'.
            int bestMatch = UPCEANReader.decodeDigit(row, counters, offset, UPCEANReader.L_AND_G_PATTERNS);
            digits.append((char) (bestMatch % 10 + 48));
            // Adding the four counter widths moves offset past the digit just read.
            for (int i = 0; i < 4; i++) {
               offset = counters[i] + offset;
            }
            // Digit x sets bit 4 - x, so the first digit is the high bit; G patterns on digits 0
            // and 2 give 16 | 4 = 20.
            lgPatternFound = bestMatch >= 10 ? 1 << 4 - x | lgPatternFound : lgPatternFound;
            if (x != 4) {
               // skip the separator between two digits
               offset = row.getNextUnset(row.getNextSet(offset));
            }
         }
         // The loop stops early if offset reaches the row end, which leaves fewer than five
         // digits.
         if (digits.length() != 5) {
            throw NotFoundException.getNotFoundInstance();
         }
         // the L/G parity of the digits encodes the check digit
         for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
            if (lgPatternFound == UPCEANExtension5Support.CHECK_DIGIT_ENCODINGS[checkDigit]) {
               CharSequence sequence = digits.toString();
               int length = sequence.length();
               int sum = 0;
               // For "12345": positions 3 and 1 give 4 + 2 = 6, times 3 is 18; positions 4, 2 and
               // 0 add 9 to make 27; 27 * 3 % 10 = 1, so only check digit 1 is accepted.
               for (int i = length - 2; i >= 0; i -= 2) {
                  sum += sequence.charAt(i) - 48;
               }
               int checksum = sum * 3;
               for (int i = length - 1; i >= 0; i -= 2) {
                  checksum += sequence.charAt(i) - 48;
               }
               if (checksum * 3 % 10 != checkDigit) {
                  throw NotFoundException.getNotFoundInstance();
               }
               String text = digits.toString();
               Map<ResultMetadataType, Object> metadata;
               if (text.length() != 5) {
                  metadata = null;
               } else {
                  // suggested retail price carried by the extension
                  String price;
                  parsed: {
                     String currency;
                     // The first digit picks the currency: '0' pounds, '5' dollars; '9' carries
                     // special codes and otherwise no symbol.
                     switch (text.charAt(0)) {
                        case '0':
                           currency = "\u00a3";
                           break;
                        case '5':
                           currency = "$";
                           break;
                        case '9':
                           // "90000" yields no price, so no metadata is attached.
                           if ("90000".equals(text)) {
                              price = null;
                              break parsed;
                           }
                           if ("99991".equals(text)) {
                              price = "0.00";
                              break parsed;
                           }
                           if ("99990".equals(text)) {
                              price = "Used";
                              break parsed;
                           }
                           currency = "";
                           break;
                        default:
                           currency = "";
                           break;
                     }
                     // "51234" gives 1234, which formats as "$12.34"; "00105" gives 105, which
                     // formats as "£1.05", since hundredths under 10 are zero-padded.
                     int rawAmount = Integer.parseInt(text.substring(1));
                     String unitsString = String.valueOf(rawAmount / 100);
                     int hundredths = rawAmount % 100;
                     price = currency + unitsString + "." + (hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths));
                  }
                  if (price == null) {
                     metadata = null;
                  } else {
                     metadata = new EnumMap<>(ResultMetadataType.class);
                     metadata.put(ResultMetadataType.SUGGESTED_PRICE, price);
                  }
               }
               // The points are the midpoint of the start guard and the end offset after the last
               // digit.
               result = new Result(text, null,
                       new ResultPoint[]{new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0F, rowNumber),
                               new ResultPoint(offset, rowNumber)},
                       BarcodeFormat.UPC_EAN_EXTENSION);
               if (metadata != null) {
                  result.putAllMetadata(metadata);
               }
               return result;
            }
         }
         // No parity encoding matched; the exception is caught below and leads to the two-digit
         // attempt.
         throw NotFoundException.getNotFoundInstance();
      } catch (ReaderException e) {
         // not a five-digit extension, try the two-digit one
         result = this.extension2Decoder.decodeRow(rowNumber, row, extensionStartRange);
      }

      return result;
   }
}
