package cardinput;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.List;

/**
 * Offers the user's saved cards on a card-number input: the card given as the last one fills the
 * input at once, and a tap on the input's picker icon lists the saved cards (their numbers in
 * groups of four, joined by the separator); the picked card fills the input and goes to the
 * listener. With no saved cards the icon opens nothing.
 */
public final class CardPicker {

    private CardPicker() {
    }

    public static void attach(List<UserCard> cards, TextView input, ImageView pickerIcon,
                              UserCard lastCard, CardPickListener listener, String separator) {
        if (lastCard != null) {
            input.setText(format(lastCard.getCardNo(), separator));
            if (listener != null) {
                listener.onCardPicked(lastCard);
            }
        }
        if (pickerIcon == null || cards == null || cards.isEmpty()) {
            return;
        }
        pickerIcon.setOnClickListener(v -> {
            String[] numbers = new String[cards.size()];
            for (int i = 0; i < cards.size(); i++) {
                numbers[i] = format(cards.get(i).getCardNo(), separator);
            }
            new AlertDialog.Builder(input.getContext())
                    .setItems(numbers, (dialog, which) -> {
                        UserCard card = cards.get(which);
                        input.setText(numbers[which]);
                        if (listener != null) {
                            listener.onCardPicked(card);
                        }
                    })
                    .show();
        });
    }

    /**
     * "6037991234567890" with "-" gives "6037-9912-3456-7890"; a null number gives "".
     */
    public static String format(String cardNo, String separator) {
        if (cardNo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            if (i > 0 && i % 4 == 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }
}
