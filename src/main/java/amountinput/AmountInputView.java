package amountinput;

/** A page with an amount field its presenter reads, fills and marks wrong. */
public interface AmountInputView {
    Long getAmount();

    void setAmount(long amount);

    void showAmountError(String errorMessage);
}
