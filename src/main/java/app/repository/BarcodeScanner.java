/*
 * Declares a single suspending scan that takes a jan string and delivers a BarcodeScanResult
 * through the Continuation, possibly failing with IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.barcode.BarcodeScanResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface BarcodeScanner {
    Object scanBarcode(@NotNull String jan, @NotNull Continuation<? super BarcodeScanResult> continuation) throws IOException;
}
