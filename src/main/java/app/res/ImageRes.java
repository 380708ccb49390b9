package app.res;

/** The household graph's images under the names the code uses. */
public class ImageRes {
    public static final int totalIcon = jp.cyrinix.code.R.drawable.total_icon;
}
