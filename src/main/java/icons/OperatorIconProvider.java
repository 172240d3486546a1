package icons;

import com.cyvirel.app.models.pos.PosMobileOperator;

/** The icon an operator shows in the operator list: its main icon when chosen, the plain one otherwise. */
public class OperatorIconProvider {
    public int getIcon(PosMobileOperator operator, boolean selected) {
        return selected ? operator.getMainIconRes() : operator.getRepeatIconResId();
    }
}
