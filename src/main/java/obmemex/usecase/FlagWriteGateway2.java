package obmemex.usecase;

/**
 * Synchronous writer of one stored flag (FlagWriteUseCase2 hands it to the repository).
 */
public interface FlagWriteGateway2 {
    void updateFlag(boolean value);
}
