package obmemex.usecase;

/**
 * Marks one stored flag as set; takes no value.
 */
public interface FlagWriteGateway {
    void invoke();
}
