package ir.welvotra.android.appayment.core.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dorlerio.aspardproject.app.R;

import app.resources3.DrawableIds;
import app.resources4.StringResources;

/**
 * The banks a card can belong to: the app's bank id, the card-number prefixes (bins) the bank
 * issues, its name string and its logo drawable. A card number or id that matches no bank gives
 * UNDEFINED (id 0, logo 0), so lookups never return null.
 */
public enum Bank {
    UNDEFINED(0, StringResources.ap_payment_bank_undefined, 0),
    MELLI(1, StringResources.ap_payment_bank_melli, DrawableIds.ic_bank_melli, "603799"),
    SADERAT(2, StringResources.ap_payment_bank_saderat, DrawableIds.ic_bank_saderat, "603769"),
    PARSIAN(5, StringResources.ap_payment_bank_parsian, DrawableIds.ic_bank_parsian, "622106", "639194", "627884"),
    MELLAT(9, StringResources.ap_payment_bank_mellat, DrawableIds.ic_bank_mellat, "610433", "991975"),
    KESHAVARZI(10, StringResources.ap_payment_bank_keshavarzi, DrawableIds.ic_bank_keshavarzi, "603770", "639217"),
    TEJARAT(11, StringResources.ap_payment_bank_tejarat, DrawableIds.ic_bank_tejarat, "627353", "585983"),
    SARMAYE(12, StringResources.ap_payment_bank_sarmaye, DrawableIds.ic_bank_sarmaye, "639607"),
    PASARGAD(13, StringResources.ap_payment_bank_passargard, DrawableIds.ic_bank_pasargad, "502229", "639347"),
    AYANDE(14, R.string.ap_payment_bank_ayande, DrawableIds.ic_bank_ayande, "636214"),
    SEPAH(15, StringResources.ap_payment_bank_sepah, DrawableIds.ic_bank_sepah, "589210"),
    SAMAN(16, StringResources.ap_payment_bank_saman, DrawableIds.ic_bank_saman, "621986"),
    MASKAN(17, StringResources.ap_payment_bank_maskan, DrawableIds.ic_bank_maskan, "628023"),
    SINA(18, StringResources.ap_payment_bank_sina, DrawableIds.ic_bank_sina, "639346"),
    EGHTESAD_NOVIN(19, StringResources.ap_payment_bank_en, DrawableIds.ic_bank_en, "627412"),
    SHAHR(20, StringResources.ap_payment_bank_shahr, DrawableIds.ic_bank_shahr, "502806", "504706"),
    KARAFARIN(21, StringResources.ap_payment_bank_karafarin, DrawableIds.ic_bank_karafarin, "627488", "502910"),
    TOSEE_SADERAT(22, StringResources.ap_payment_bank_tosee_saderat, DrawableIds.ic_bank_tosee_saderat, "627648", "207177"),
    SANAT_MADAN(23, StringResources.ap_payment_bank_sanat_madan, DrawableIds.ic_bank_sanat_madan, "627961"),
    REFAH(24, StringResources.ap_payment_bank_refah, DrawableIds.ic_bank_refah_light, "589463"),
    MEHR_IRAN(27, StringResources.ap_payment_bank_mehr_iran, DrawableIds.ic_bank_mehr_iran, "606373"),
    TOSEE(29, StringResources.ap_payment_bank_tosee, DrawableIds.ic_bank_tosee, "628157"),
    POST_BANK(30, StringResources.ap_payment_bank_post_bank, DrawableIds.ic_bank_postbank_light, "627760"),
    ANSAR(32, StringResources.ap_payment_bank_ansar, DrawableIds.ic_bank_ansar, "627381"),
    TOSEE_TAAVON(33, R.string.ap_payment_bank_tosee_taavon, DrawableIds.ic_bank_toseetaavon_light, "502908"),
    DAY(35, StringResources.ap_payment_bank_day, DrawableIds.ic_bank_day, "502938"),
    HEKMAT_IRANIAN(39, StringResources.ap_payment_bank_hekmat_iranian, DrawableIds.ic_bank_hekmat_iranian, "636949"),
    IRAN_ZAMIN(47, StringResources.ap_payment_bank_iran_zamin, DrawableIds.ic_bank_iran_zamin, "505785"),
    GARDESHGARI(48, StringResources.ap_payment_bank_gardeshgari, DrawableIds.ic_bank_gardeshgari, "505416"),
    ASAN_PARDAKHT(59, StringResources.ap_payment_bank_asan_pardakht, DrawableIds.ic_bank_asan_pardakht),
    GHAVAMIN(60, StringResources.ap_payment_bank_ghavamin, DrawableIds.ic_bank_ghavamin, "639599"),
    RESALAT(61, StringResources.ap_payment_bank_resalat, DrawableIds.ic_bank_resalat, "504172"),
    KHAVARMIANE(62, StringResources.ap_payment_bank_khavarmiane, DrawableIds.ic_bank_khavarmianeh, "585947"),
    KOUSAR(63, StringResources.ap_payment_bank_kousar, DrawableIds.ic_bank_kousar, "505801"),
    MEHR_EGHTESAD(64, StringResources.ap_payment_bank_mehr_eghtesad, DrawableIds.ic_bank_sepah, "639370"),
    ASGARIYE(65, StringResources.ap_payment_bank_asgariye, DrawableIds.ic_bank_asgariye, "606256"),
    CENTRAL(66, StringResources.ap_payment_bank_central, DrawableIds.ic_bank_central, "636795"),
    IRAN_VENEZOELA(67, StringResources.ap_payment_bank_iran_venezoela, DrawableIds.ic_bank_iranvenezoela_light, "581874"),
    TAKHFIF_IRANIAN(68, StringResources.ap_payment_bank_takhfif_iranian, DrawableIds.ic_bank_iranian_light),
    NOOR(69, StringResources.ap_payment_bank_noor, DrawableIds.ic_bank_noor, "507677");

    private final long bankId;
    private final int bankNameResourceId;
    private final int bankLogoResource;
    private final String[] bins;

    Bank(long bankId, int bankNameResourceId, int bankLogoResource, String... bins) {
        this.bankId = bankId;
        this.bankNameResourceId = bankNameResourceId;
        this.bankLogoResource = bankLogoResource;
        this.bins = bins;
    }

    public long getBankId() {
        return bankId;
    }

    public int getBankNameResourceId() {
        return bankNameResourceId;
    }

    /** 0 when the bank has no logo. */
    public int getBankLogoResource() {
        return bankLogoResource;
    }

    public String getBankName(Context context) {
        return context.getString(bankNameResourceId);
    }

    public static Bank getById(long bankId) {
        for (Bank bank : values()) {
            if (bank.bankId == bankId) {
                return bank;
            }
        }
        return UNDEFINED;
    }

    /** The bank whose bin starts the card number (spaces and dashes ignored); UNDEFINED if none. */
    public static Bank getByCardNo(String cardNo) {
        String digits = digitsOf(cardNo);
        if (digits.length() < 6) {
            return UNDEFINED;
        }
        for (Bank bank : values()) {
            for (String bin : bank.bins) {
                if (digits.startsWith(bin)) {
                    return bank;
                }
            }
        }
        return UNDEFINED;
    }

    /**
     * Banks that may issue a card starting with the given digits: those with a bin that starts
     * with them (fewer than six digits typed) or that they start with. Empty for no digits.
     */
    public static List<Bank> getBankListByBin(String bin) {
        String digits = digitsOf(bin);
        if (digits.isEmpty()) {
            return Collections.emptyList();
        }
        List<Bank> result = new ArrayList<>();
        for (Bank bank : values()) {
            for (String b : bank.bins) {
                if (digits.startsWith(b) || b.startsWith(digits)) {
                    result.add(bank);
                    break;
                }
            }
        }
        return result;
    }

    private static String digitsOf(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
