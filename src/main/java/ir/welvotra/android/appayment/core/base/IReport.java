/*
 * Report contract adding a title, a second message and an item list.
 */
package ir.welvotra.android.appayment.core.base;

import java.util.List;

public interface IReport<R extends AbsResponse> extends IResponseReport<R>{

    String getTitle();

    CharSequence getMessage2();

    List getItems();
}
