package callbacks;

/**
 * Each variant carries no data, so share its INSTANCE rather than creating new objects.
 */
public interface Outcome {

    final class Success implements Outcome {

        public static final Success INSTANCE = new Success();
    }

    final class Failure implements Outcome {

        public static final Failure INSTANCE = new Failure();
    }

    final class Pending implements Outcome {

        public static final Pending INSTANCE = new Pending();
    }

}
