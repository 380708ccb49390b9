/*
 * Renders the top bar with a title, an optional navigation icon button and trailing actions,
 * handing them to AppBarKt.g. CodeTopAppBar first folds each argument's comparison result into a
 * dirty bit set. It then either skips the body, or fills in defaulted arguments, builds the title
 * and navigation lambdas and emits the bar. A click on the icon is routed through the
 * BackHandlerState read from the composer, not straight to the callback. At the end a restart
 * lambda is registered that calls updateCodeTopAppBar, which re-enters CodeTopAppBar with the same
 * arguments.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import analytics.BackHandlerState;

import app.compose.functions.Function0;
import app.compose.functions.Function2;
import app.compose.functions.Function3;

import app.theme.ColorTokens;

import common.Unit;

import org.jetbrains.annotations.Nullable;

public final class CodeTopAppBarKt {

    /**
     * The top app bar shared across the app's screens.
     */
    @Composable
    @ComposableInferredTarget
    public static final void CodeTopAppBar(boolean showNavigationIcon, @Nullable String title, long titleColor, long backgroundColor, float elevation, @Nullable String navigationDescription, long navigationTint, @Nullable Function0<Unit> onNavigationClick, @Nullable Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions, @Nullable Composer composer, int changed, int defaults) {
        // dirty starts from the caller's changed flags, and parameter i owns bits 3i+1 to 3i+3. A
        // value of 6<<3i means defaulted, 4<<3i changed and 2<<3i unchanged, and a slot the caller
        // already filled is left alone. For example, title (i=1) gets 48 when defaults bit 2 is
        // set, otherwise 32 or 16 from the m(title) result.
        int dirty = changed;
        Composer restartComposer = composer.v(1384229928);
        // Bit i of defaults marks parameter i as omitted, in declaration order: 1 is
        // showNavigationIcon, 2 is title, and so on up to 256 for actions.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= restartComposer.o(showNavigationIcon) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.m(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.s(titleColor) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.s(backgroundColor) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.p(elevation) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.m(navigationDescription) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changed) == 0) {
            dirty |= restartComposer.s(navigationTint) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((12582912 & changed) == 0) {
            dirty |= restartComposer.M(onNavigationClick) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.M(actions) ? 67108864 : 33554432;
        }
        String titleText = title;
        String description;
        Function0<Unit> onClick;
        Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actionsContent;
        // 38347922 is the sum of 2<<3i over all nine slots, and the mask adds bit 0. The body is
        // therefore skipped only when every parameter is unchanged or defaulted, bit 0 is clear
        // and b() is true; a single changed bit, such as 32 for title, fails the test.
        if ((38347923 & dirty) == 38347922 && restartComposer.b()) {
            restartComposer.i();
            // On the skip path the arguments are kept as received, without default substitution.
            // The restart lambda still gets defaults, so a later pass applies them again.
            description = navigationDescription;
            onClick = onNavigationClick;
            actionsContent = actions;
        } else {
            // Each defaults bit replaces the matching argument. For example, defaults 258 (2|256)
            // swaps in an empty title and the shared actions lambda, while the other seven
            // arguments are used as passed.
            if ((defaults & 1) != 0) {
                showNavigationIcon = true;
            }
            if ((defaults & 2) != 0) {
                titleText = "";
            }
            if ((defaults & 4) != 0) {
                titleColor = Color.b.g();
            }
            if ((defaults & 8) != 0) {
                backgroundColor = ColorTokens.getWhite();
            }
            if ((defaults & 16) != 0) {
                elevation = Dp.i(0);
            }
            description = (defaults & 32) != 0 ? "" : navigationDescription;
            if ((defaults & 64) != 0) {
                navigationTint = ColorTokens.getGray600();
            }
            // The no-op click default is created only when K returns the Composer.a.a() marker,
            // and is then handed to C; otherwise the value K returned is used as is.
            if ((defaults & 128) != 0) {
                restartComposer.J(1270264333);
                Object remembered = restartComposer.K();
                if (remembered == Composer.a.a()) {
                    remembered = (Function0<Unit>) () -> noopAction();
                    restartComposer.C(remembered);
                }
                onClick = (Function0<Unit>) remembered;
                restartComposer.V();
            } else {
                onClick = onNavigationClick;
            }
            if ((defaults & 256) != 0) {
                actionsContent = ComposableSingletonsCodeTopAppBar.INSTANCE.getActionsLambda();
            } else {
                actionsContent = actions;
            }
            if (ComposerKt.I()) {
                ComposerKt.U(1384229928, dirty, -1, "jp.cyrinix.code.view.compose.CodeTopAppBar (CodeTopAppBar.kt:42)");
            }
            // Read here, outside the icon lambda, so the lambda captures one BackHandlerState that
            // clicks are routed through.
            BackHandlerState backHandlerState = restartComposer.z(MultipleEventBlocker.getLocalMultipleEventBlocker());
            final String iconDescription = description;
            final long iconTint = navigationTint;
            // When showNavigationIcon is false no lambda is built, and null goes to AppBarKt.g in
            // the navigation slot.
            ComposableLambda navigationIcon = showNavigationIcon ? ComposableLambdaKt.b(restartComposer, 591165586, true, new Function2() {
                // Wraps action in a lambda passed to blocker.handle, so action runs only if the
                // handler calls that lambda.
                private static final Unit handleClick(BackHandlerState blocker, Function0<Unit> action) {
                    BackHandlerState.DefaultImpls.handle$default(blocker, 0, () -> invokeClick(action), 1, null);
                    return Unit.INSTANCE;
                }

                private static final Unit invokeClick(Function0<Unit> action) {
                    action.invoke();
                    return Unit.INSTANCE;
                }

                @Composable
                @ComposableTarget
                public final void drawNavigationIcon(Composer composer2, int navigationChanged) {
                    // When this lambda's own flags have bit 1 set and bit 0 clear, and b() is
                    // true, it calls i() and returns without emitting the button.
                    if ((navigationChanged & 3) == 2 && composer2.b()) {
                        composer2.i();
                        return;
                    }
                    if (ComposerKt.I()) {
                        ComposerKt.U(591165586, navigationChanged, -1, "jp.cyrinix.code.view.compose.CodeTopAppBar.<anonymous> (CodeTopAppBar.kt:56)");
                    }
                    composer2.J(1380620131);
                    // The non-short-circuit | makes both M and m run on every pass; with || the
                    // m(onClick) call would be dropped whenever M returned true.
                    boolean inputsChanged = composer2.M(backHandlerState) | composer2.m(onClick);
                    BackHandlerState blocker = backHandlerState;
                    Function0<Unit> action = onClick;
                    Object remembered = composer2.K();
                    // The click lambda is rebuilt when the blocker or onClick changed or the slot
                    // holds the marker, so a new onClick is not left out of the stored lambda.
                    if (inputsChanged || remembered == Composer.a.a()) {
                        remembered = (Function0<Unit>) () -> handleClick(blocker, action);
                        composer2.C(remembered);
                    }
                    Function0<Unit> clickHandler = (Function0<Unit>) remembered;
                    composer2.V();
                    // Flags 14 mark the three arguments after clickHandler as defaulted, and 24576
                    // (6<<12) fills slot 4, the content lambda.
                    IconButtonKt.a(clickHandler, null, false, null, (Function2) ComposableLambdaKt.b(composer2, 719800438, true, new Function2() {
                        @Composable
                        @ComposableTarget
                        public final void drawIcon(Composer composer3, int iconChanged) {
                            if ((iconChanged & 3) == 2 && composer3.b()) {
                                composer3.i();
                                return;
                            }
                            if (ComposerKt.I()) {
                                ComposerKt.U(719800438, iconChanged, -1, "jp.cyrinix.code.view.compose.CodeTopAppBar.<anonymous>.<anonymous> (CodeTopAppBar.kt:57)");
                            }
                            IconKt.b(ArrowBackKt.a(Icons.a.a()), iconDescription, null, iconTint, composer3, 0, 4);
                            if (ComposerKt.I()) {
                                ComposerKt.T();
                            }
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            drawIcon((Composer) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }
                    }), composer2, 24576, 14);
                    if (ComposerKt.I()) {
                        ComposerKt.T();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    drawNavigationIcon((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }) : null;
            // Captured after defaults are applied, so the title lambda shows an empty string when
            // title was omitted.
            final String shownTitle = titleText;
            final long shownTitleColor = titleColor;
            AppBarKt.g((Function2) ComposableLambdaKt.b(restartComposer, 2078130668, true, new Function2() {
                @Composable
                @ComposableTarget
                public final void drawTitle(Composer composer2, int titleChanged) {
                    if ((titleChanged & 3) == 2 && composer2.b()) {
                        composer2.i();
                        return;
                    }
                    if (ComposerKt.I()) {
                        ComposerKt.U(2078130668, titleChanged, -1, "jp.cyrinix.code.view.compose.CodeTopAppBar.<anonymous> (CodeTopAppBar.kt:46)");
                    }
                    int overflow = TextOverflow.b.b();
                    TextKt.c(shownTitle, null, shownTitleColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null, composer2, 0, 3120, 120826);
                    if (ComposerKt.I()) {
                        ComposerKt.T();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    drawTitle((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }), null, (Function2) navigationIcon, actionsContent, backgroundColor, 0L, elevation, restartComposer, dirty >> 15 & 0x1c00 | 6 | dirty << 3 & 0xe000 | 0x380000 & dirty << 6, 34);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        }
        // When x() returns null, no restart lambda is registered.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            // These copies are needed because the parameters were reassigned above, and Java
            // lambdas may capture only effectively final locals. description, onClick and
            // actionsContent are assigned once per branch, so they are captured directly.
            boolean finalShowNavigationIcon = showNavigationIcon;
            String finalTitle = titleText;
            long finalTitleColor = titleColor;
            long finalBackgroundColor = backgroundColor;
            float finalElevation = elevation;
            long finalNavigationTint = navigationTint;
            // The lambda passes the caller's original changed, not dirty, together with the
            // original defaults, so the next pass recomputes both.
            scope.a((composer2, force) -> updateCodeTopAppBar(finalShowNavigationIcon, finalTitle, finalTitleColor, finalBackgroundColor, finalElevation, description, finalNavigationTint, onClick, actionsContent, changed, defaults, composer2, (int) force));
        }
    }

    /**
     * Default navigation click: it does nothing and returns Unit.INSTANCE.
     */
    public static final Unit noopAction() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: it ignores force, ORs bit 0 into changed before passing it through
     * RecomposeScopeImplKt.a, and re-enters CodeTopAppBar with the captured arguments.
     */
    public static final Unit updateCodeTopAppBar(boolean showNavigationIcon, String title, long titleColor, long backgroundColor, float elevation, String navigationDescription, long navigationTint, Function0<Unit> onNavigationClick, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions, int changed, int defaults, Composer composer, int force) {
        CodeTopAppBar(showNavigationIcon, title, titleColor, backgroundColor, elevation, navigationDescription, navigationTint, onNavigationClick, actions, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
