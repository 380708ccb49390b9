/*
 * Fragment that shows one image whose URL is passed through its arguments. The URL is read in
 * onCreate, and each time the view is created the shared image loader loads it into the layout's
 * ImageView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.image.ImageLoaderProvider;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ImageFragment extends Fragment {
    private static final String ARG_URL = "image_url";
    public String imageUrl;

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Without arguments imageUrl stays null and is passed to the loader as is.
            imageUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(LayoutIds.fragmentImage, container, false);
        ImageView iv = v.findViewById(ViewIds.image);
        // This runs on every view creation, so the image is loaded again whenever the view is
        // rebuilt.
        ImageLoaderProvider.INSTANCE.getLoader().fromUriString(imageUrl).into(iv);
        return v;
    }
}
