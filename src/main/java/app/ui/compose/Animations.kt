/*
 * Builds reusable Compose animations. Two composables wrap AnimatedVisibility around a
 * MutableTransitionState that is kept across recompositions. Three functions return
 * ContentTransform values for AnimatedContent-style content swaps. Each visibility wrapper pairs
 * its movement with a fade of the same duration and easing, so both finish together. Each
 * transform joins an enter and an exit animation through togetherWith.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntOffset

/**
 * Анимация вылета снизу вверх
 *
 * @param visible Когда показать
 * @param durationMillis Длительность анимации в милисекундах
 * @param content Контент
 */
@Composable
fun BottomAnimation(
    visible: Boolean,
    durationMillis: Int = 350,
    content: @Composable() (AnimatedVisibilityScope.() -> Unit)
){
    // remember keeps only the first composition's value, so the starting state depends on the
    // first value of visible alone: true starts hidden and slides in, while false starts already
    // shown with no enter animation.
    val visibleState = remember { MutableTransitionState(!visible) }
    // The target is set to true on every recomposition, so the content never hides, whatever
    // values of visible come later.
    visibleState.targetState = true

    // initialOffsetY returns the full content height, so the content starts one height below its
    // place and slides up while fading in over durationMillis, 350 ms by default; no exit
    // animation is passed.
    AnimatedVisibility(
        visibleState = visibleState,
        enter =
            slideInVertically(
                animationSpec = tween(
                    durationMillis = durationMillis,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                ),
                initialOffsetY = {
                    it
                } ) +
                    fadeIn(
                        animationSpec = tween(
                            durationMillis = durationMillis,
                            delayMillis = 0,
                            easing = FastOutSlowInEasing
                        )
                    ),
        content = content
    )
}

/**
 * Анимация плавного затухания затухания
 *
 * @param visible Когда показать
 * @param enterDurationMillis Длительность анимации показа в милисекундах
 * @param exitDurationMillis Длительность анимации скрытия в милисекундах
 * @param content Контент
 */
@Composable
fun SmoothFadeInOutAnimation(
    visible: Boolean,
    enterDurationMillis: Int = 1200,
    exitDurationMillis: Int = 600,
    content: @Composable() (AnimatedVisibilityScope.() -> Unit)
){
    // Starting from false means content that is visible on first composition still plays its enter
    // animation instead of appearing at once.
    val visibleState = remember { MutableTransitionState(false) }
    // This is reassigned on each recomposition so the transition follows visible, and a change
    // from true to false runs the exit spec.
    visibleState.targetState = visible

    // Enter and exit use separate durations, 1200 and 600 ms by default, so hiding takes half as
    // long as showing; the height expands and shrinks together with the fade, which also moves the
    // neighbouring layout.
    AnimatedVisibility(
        visibleState = visibleState,
        enter =
            fadeIn(
                animationSpec = tween(
                    durationMillis = enterDurationMillis,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                )
            ) + expandVertically(animationSpec = tween(
                durationMillis = enterDurationMillis,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ) ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = exitDurationMillis,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        ) + shrinkVertically(animationSpec = tween(
            durationMillis = exitDurationMillis,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ) ),
        content = content)
}

/**
 * Анимация горизонтального сдвига
 *
 * @param durationMillis Длительность анимации
 * @return Переход
 */
fun horizontalSlideTransition(durationMillis: Int = 300): ContentTransform{
    // Анимация перехода в пренеделах вкладки
    val intLinearEasing = tween<IntOffset>(
        durationMillis = durationMillis,
        delayMillis = 0,
        easing = LinearEasing
    )
    // Two specs are needed because the slide animates an IntOffset and the fade animates a Float;
    // giving both the same duration and linear easing keeps position and opacity in step.
    val linearEasing = tween<Float>(
        durationMillis = durationMillis,
        delayMillis = 0,
        easing = LinearEasing
    )
    // Анимация появления вкладки
    val transitionAppear = slideInHorizontally(
        animationSpec = intLinearEasing,
        initialOffsetX = {
            -it
        } ) + fadeIn(
        animationSpec = linearEasing
    )
    // Анимация исчезновения вкладки вкладки
    val transitionDisappear = slideOutHorizontally(
        animationSpec = intLinearEasing,
        targetOffsetX = {
            it
        } ) + fadeOut(
        animationSpec = linearEasing
    )
    // New content enters from minus its width, on the left, and old content leaves toward plus its
    // width, so both move right; with the default 300 ms the whole swap ends after 300 ms.
    return transitionAppear togetherWith transitionDisappear
}

/**
 * Быстрая аналогия горизонтального сдвига
 *
 * @param durationMillis Длительность анимации
 * @return Переход
 */
fun fastHorizontalSlideTransition(durationMillis: Int = 200): ContentTransform{
    // Анимация перехода в пренеделах вкладки
    val intLinearEasing = tween<IntOffset>(
        durationMillis = durationMillis,
        delayMillis = 0,
        easing = LinearEasing
    )
    // These are the same paired IntOffset and Float specs as in the slower variant, with 200 ms by
    // default.
    val linearEasing = tween<Float>(
        durationMillis = durationMillis,
        delayMillis = 0,
        easing = LinearEasing
    )
    // Анимация появления вкладки
    val transitionAppear = slideInHorizontally(
        animationSpec = intLinearEasing,
        initialOffsetX = {
            it
        } ) + fadeIn(
        animationSpec = linearEasing
    )
    // Анимация исчезновения вкладки вкладки
    val transitionDisappear = slideOutHorizontally(
        animationSpec = intLinearEasing,
        targetOffsetX = {
            -it
        } ) + fadeOut(
        animationSpec = linearEasing
    )
    // The directions mirror horizontalSlideTransition: new content comes in from the right edge
    // and old content exits to the left, so the motion runs leftward.
    return transitionAppear togetherWith transitionDisappear
}

/**
 * Анимация меняющая контент без задрежки
 *
 * @return Переход
 */
fun fadeTransition(): ContentTransform{

    // A zero-length tween makes both fades complete at once, so the content swaps instantly while
    // still going through the ContentTransform API.
    val noDurationEasing = tween<Float>(
        durationMillis = 0
    )

    // Анимация появления вкладки
    val fadeIn = fadeIn(
        animationSpec = noDurationEasing
    )
    // Анимация исчезновения вкладки вкладки
    val fadeOut = fadeOut(
        animationSpec = noDurationEasing
    )
    // This pairs the instant fade-in of the new content with the instant fade-out of the old
    // content.
    return fadeIn togetherWith fadeOut
}
