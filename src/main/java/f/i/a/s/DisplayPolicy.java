package f.i.a.s;

/**
 * What the older launch screen shows besides its logo: whether the character logo slides in
 * (the older splash pages always show it).
 */
public class DisplayPolicy {
    private final boolean characterLogo;

    public DisplayPolicy(boolean characterLogo) {
        this.characterLogo = characterLogo;
    }

    public boolean showCharacterLogo() {
        return characterLogo;
    }
}
