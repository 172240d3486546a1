/*
 * Dagger factory entry point: hands the LanguageManager to
 * ActionUseCaseModule.INSTANCE.provideActionParser, throws NullPointerException on a null result,
 * and otherwise returns it as MapRepository.
 */
package action.di;

import app.base.LanguageManager;
import app.maps.MapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActionParserProvider implements Factory {
    public static MapRepository provide(LanguageManager languageManager) {
        return (MapRepository) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideActionParser(languageManager));
    }
}
