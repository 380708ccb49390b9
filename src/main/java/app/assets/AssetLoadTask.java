package app.assets;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a file from the assets and passes its parsed content on.
 */
public final class AssetLoadTask extends ZoneRulesInitializer {

  public final Context context;

  public final String fileName;

  public AssetLoadTask(final Context context, final String fileName) {
    this.context = context;
    this.fileName = fileName;
  }

  @Override
  public void initializeProviders() {

    InputStream stream = null;
    final TzdbZoneRulesProvider contentProtoString;
    try {
      // An IOException from open or from building the TzdbZoneRulesProvider becomes IllegalStateException naming the
      // file.
      stream = this.context.getAssets().open(this.fileName);
      contentProtoString = new TzdbZoneRulesProvider(stream);
    } catch (IOException ex) {
      throw new IllegalStateException(this.fileName + " missing from assets", ex);
    } finally {
      // The stream is closed before registerProvider runs, so the provider must have read everything it needs during
      // construction. Close failures are ignored.
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }
    }

    ZoneRulesProvider.registerProvider(contentProtoString);
  }
}
