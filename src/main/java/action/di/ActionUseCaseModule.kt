/*
 * Builds the action-handling graph by hand. Each function takes its dependencies as arguments and
 * returns a new instance of one concrete class behind an interface type, and the object holds no
 * state of its own. Data starts at a RemoteDataSource made from a ConfigStore and two
 * ActionBuilderExtension objects. That source feeds the sync, completable-check and menu-id use
 * cases. The first two, plus the completion use case, form the AggregateRepo, which joins the
 * MapRepository parser in BuildActionFromDataUseCase. Callers must build in that order, since each
 * function needs the results of earlier ones.
 */
package action.di

import app.maps.MapRepository
import app.data.source.RemoteDataSource
import app.action.AggregateRepo
import app.action.BuildActionFromDataUseCase
import app.action.BuildActionFromMenuIdUseCase
import app.action.CheckActionCompletableUseCase
import app.action.CheckActionCompletableUseCaseImpl
import app.action.CompleteActionFromAnotherActionImpl
import app.action.CompleteActionFromAnotherActionUseCase
import app.action.FetchNavigationUseCaseImpl
import app.action.GetActionFromSyncUseCase
import app.action.GetActionFromSyncUseCaseImpl
import app.action.ParseActionUseCaseImpl
import app.action.ResolveActionUseCaseImpl
import reflection.ClassResolver
import action.ActionBuilderExtension
import message.browser.ActionMessageHandler
import message.browser.BrowserHandler
import message.browser.EncodedUrlBrowserHandler
import message.browser.NavigationIntentHandler
import app.dialogs.DelayedResult
import app.dialogs.DialogRouter
import app.dialogs.MenuActionProvider
import app.config5.ConfigStore
import app.base.LanguageManager
import app.events.MessageBuilder
import app.action2.AppearanceActionProvider
import app.push.mapper.PushPayloadMapper

object ActionUseCaseModule {

    /**
     * The returned parser is what provideBuildActionFromDataUseCase expects as its actionParser
     * argument.
     */
    fun provideActionParser(
        languageManager: LanguageManager
    ): MapRepository {
        return PushPayloadMapper(
            languageManager = languageManager
        )
    }

    /**
     * This, provideDataActionHandler and provideCompletionActionHandler take the same two
     * dependencies and differ only in which MessageBuilder class wraps them.
     */
    fun provideSyncActionHandler(
        buildActionFromDataUseCase: BuildActionFromDataUseCase,
        actionDispatcherService: DialogRouter
    ): MessageBuilder {
        return BrowserHandler(
            buildActionFromDataUseCase = buildActionFromDataUseCase,
            actionDispatcherService = actionDispatcherService
        )
    }

    fun provideDataActionHandler(
        buildActionFromDataUseCase: BuildActionFromDataUseCase,
        actionDispatcherService: DialogRouter
    ): MessageBuilder {
        return EncodedUrlBrowserHandler(
            buildActionFromDataUseCase = buildActionFromDataUseCase,
            actionDispatcherService = actionDispatcherService
        )
    }

    /**
     * Unlike the other handlers, this one gets no action builder or dialog router, only the
     * ClassResolver.
     */
    fun provideNavigationActionHandler(
        appNavigation: ClassResolver
    ): MessageBuilder {
        return NavigationIntentHandler(
            appNavigation = appNavigation
        )
    }

    fun provideCompletionActionHandler(
        buildActionFromDataUseCase: BuildActionFromDataUseCase,
        actionDispatcherService: DialogRouter
    ): MessageBuilder {
        return ActionMessageHandler(
            buildActionFromDataUseCase = buildActionFromDataUseCase,
            actionDispatcherService = actionDispatcherService
        )
    }

    /**
     * Joins the two halves of the graph: parsing from provideActionParser and resolution from
     * provideBuildActionFromAnotherActionUseCase.
     */
    fun provideBuildActionFromDataUseCase(
        actionParser: MapRepository,
        buildActionFromAnotherActionUseCase: AggregateRepo
    ): BuildActionFromDataUseCase {
        return ParseActionUseCaseImpl(
            actionParser = actionParser,
            buildActionFromAnotherActionUseCase = buildActionFromAnotherActionUseCase
        )
    }

    fun provideMenuIdActionDispatcher(
        buildActionFromMenuIdUseCase : BuildActionFromMenuIdUseCase
    ) : DelayedResult{
        return MenuActionProvider(
            buildActionFromMenuIdUseCase = buildActionFromMenuIdUseCase
        )
    }

    /**
     * Both extensions share one type, so a caller that passes them positionally in the wrong order
     * still compiles but swaps V1 and V2 inside AppearanceActionProvider.
     */
    fun provideActionRepository(
        appearanceService : ConfigStore,
        actionBuilderExtensionV1 : ActionBuilderExtension,
        actionBuilderExtensionV2 : ActionBuilderExtension,
    ) : RemoteDataSource{
        return AppearanceActionProvider(
            appearanceService = appearanceService,
            actionBuilderExtensionV1 = actionBuilderExtensionV1,
            actionBuilderExtensionV2 = actionBuilderExtensionV2
        )
    }

    /**
     * The RemoteDataSource is passed on as navigationRepository, and the completable-check and
     * menu-id use cases below take it the same way.
     */
    fun provideGetActionFromSyncUseCase(
        repository : RemoteDataSource
    ) : GetActionFromSyncUseCase{
        return GetActionFromSyncUseCaseImpl(
            navigationRepository = repository
        )
    }

    fun provideCheckActionCompletableUseCase(
        repository : RemoteDataSource
    ) : CheckActionCompletableUseCase {
        return CheckActionCompletableUseCaseImpl(
            navigationRepository = repository
        )
    }

    /**
     * Needs no dependencies, so it can be built before anything else.
     */
    fun provideCompleteActionFromAnotherActionUseCase() : CompleteActionFromAnotherActionUseCase {
        return CompleteActionFromAnotherActionImpl()
    }

    /**
     * Takes the outputs of the three functions above, so they must be built before this one.
     */
    fun provideBuildActionFromAnotherActionUseCase(
        getActionFromSyncUseCase : GetActionFromSyncUseCase,
        checkActionCompletableUseCase : CheckActionCompletableUseCase,
        completeActionFromAnotherActionUseCase : CompleteActionFromAnotherActionUseCase
    ) : AggregateRepo{
        return ResolveActionUseCaseImpl(
            getActionFromSyncUseCase = getActionFromSyncUseCase,
            checkActionCompletableUseCase = checkActionCompletableUseCase,
            completeActionFromAnotherActionUseCase = completeActionFromAnotherActionUseCase
        )
    }

    fun provideBuildActionFromMenuIdUseCase(
        repository : RemoteDataSource
    ) : BuildActionFromMenuIdUseCase {
        return FetchNavigationUseCaseImpl(
            navigationRepository = repository
        )
    }

}
