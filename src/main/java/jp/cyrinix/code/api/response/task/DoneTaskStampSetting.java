/*
 * A stateless singleton: the private constructor makes INSTANCE the only object of this type.
 */
package jp.cyrinix.code.api.response.task;

import org.jetbrains.annotations.NotNull;

public final class DoneTaskStampSetting {

    @NotNull
    public static final DoneTaskStampSetting INSTANCE = new DoneTaskStampSetting();

    private DoneTaskStampSetting() {}
}
