/*
 * Stand-in for the liveness SDK's speech recognizer (ir/raldero's SDK internals are not in the
 * tree and not served); the detector is handed one.
 */
package q;

public class VoiceRecognizer {
}
