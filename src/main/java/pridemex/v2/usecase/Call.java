/*
 * Synchronous single-method contract that yields a PrideMexListV2OnClickCameraUseCaseResult.
 */
package pridemex.v2.usecase;

import org.jetbrains.annotations.NotNull;

public interface Call {
    /**
     * 実行
     */
    @NotNull
    PrideMexListV2OnClickCameraUseCaseResult execute();
}
