/*
 * Android ViewModel that holds screen selection state as plain mutable fields with getters and
 * setters, with no logic between them. Only sectionCode starts with a value, the code of
 * Section.INTERNET_PACKAGE. The other fields start as null until a setter runs.
 */
package app.galrador;

import androidx.lifecycle.ViewModel;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.galrador.presentation.model.Section;

public final class GalraDorViewModel extends ViewModel {

    public Integer sectionId;
    public String title;
    public Integer packageId;
    /**
     * This is a primitive int, so it can never be null, unlike sectionId and packageId.
     */
    public int sectionCode = Section.INTERNET_PACKAGE.getCode();
    public SourceType sourceType;

    public final Integer getSectionId() {
        return this.sectionId;
    }

    public final void setSectionId(Integer num) {
        this.sectionId = num;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final Integer getPackageId() {
        return this.packageId;
    }

    public final void setPackageId(Integer num) {
        this.packageId = num;
    }

    public final int getSectionCode() {
        return this.sectionCode;
    }

    public final void setSectionCode(int i) {
        this.sectionCode = i;
    }

    public final SourceType getSourceType() {
        return this.sourceType;
    }

    public final void setSourceType(SourceType sourceType2) {
        this.sourceType = sourceType2;
    }
}
