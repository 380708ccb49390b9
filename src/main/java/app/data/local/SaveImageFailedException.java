package app.data.local;

/**
 * Thrown by ImageFileLocalDataStoreImpl.saveImage when writing the file fails.
 */
public final class SaveImageFailedException extends Exception {}
