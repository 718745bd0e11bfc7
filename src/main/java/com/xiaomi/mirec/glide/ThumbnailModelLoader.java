package com.xiaomi.mirec.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A ModelLoader that rewrites the size segment of thumbnail image urls to a fixed thumbnail size,
 * then translates the result into a Uri that can be handled by any Uri loader.
 *
 * Works internally with a generic Uri-based ModelLoader. This allows subclasses to determine whether the
 * Uri is, for example, an InputStream or a Bitmap.
 *
 * @param <DataT> A Uri-compatible resource type (ie. InputStream, Bitmap)
 */
public class ThumbnailModelLoader<DataT> implements ModelLoader<String, DataT> {
  private final ModelLoader<Uri, DataT> uriLoader;

  public ThumbnailModelLoader(final ModelLoader<Uri, DataT> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override
  public LoadData<DataT> buildLoadData(String model, int width, int height,
                                       Options options) {
    // An empty model gives a null Uri and therefore null LoadData, so this loader offers no load
    // for it.
    Uri uri = replaceSize(model, width, height);
    return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
  }

  @Override
  public boolean handles(String model) {
    // Claims only urls on the accepted image hosts whose path starts with thumbnail or thumcrop.
    return isUrlValid(model);
  }

  /** Parses an URI from a String, or returns null for an empty String. */
  private static Uri parseUri(String uriString) {
    if (TextUtils.isEmpty(uriString)) {
      return null;
    }

    // Handle local file paths
    if (uriString.charAt(0) == '/') {
      // A leading slash is taken as an absolute local path.
      return toFileUri(uriString);
    }

    Uri uri = Uri.parse(uriString);
    // Handle relative file paths
    if (uri.getScheme() == null) {
      // A string with no scheme is taken as a relative file path.
      uri = toFileUri(uriString);
    }
    return uri;
  }

  /** Converts the given file path into a file Uri */
  private static Uri toFileUri(String filePath) {
    return Uri.fromFile(new File(filePath));
  }

  /** Replaces the first size segment of the url with a fixed thumbnail size and parses the result. */
  private Uri replaceSize(String url, int width, int height) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    // Matches a /w<digits>/, /h<digits>/ or /l<digits>/ segment.
    Matcher matcher = Pattern.compile("\\/(w|h|l)(\\d+)\\/").matcher(url);
    String replaceStr = "/l" + 260 + "q80/";
    // Only the first size segment is rewritten, e.g. ".../thumbnail/w540/a.jpg" becomes
    // ".../thumbnail/l260q80/a.jpg". The requested width and height do not affect the rewrite, and
    // a url with no size segment is passed on unchanged.
    String replacedUrl = matcher.find() ? matcher.replaceFirst(replaceStr) : url;
    return parseUri(replacedUrl);
  }

  private boolean isUrlValid(String src) {
    if (TextUtils.isEmpty(src)) {
      return false;
    }
    Uri imageUri = Uri.parse(src);
    String host = imageUri.getHost();
    if (TextUtils.isEmpty(host)) {
      return false;
    }
    int hostEndIndex = src.lastIndexOf(host) + host.length();
    String imagePath = hostEndIndex < src.length() ? src.substring(hostEndIndex + 1) : "";
    if (host.equals("images.cdn.vendor.example")) {
      return imagePath.startsWith("thumbnail") || imagePath.startsWith("thumcrop");
    }
    // 其他主机需以t或f开头且属于市场图片域名，再判断路径
    boolean hostStartIsCorrect = host.startsWith("t") || host.startsWith("f");
    boolean host2EndIsCorrect = host.endsWith("market.vendor.example") || host.endsWith("market.vendor-img.example");
    if (!(hostStartIsCorrect && host2EndIsCorrect)) {
      return false;
    }
    return imagePath.startsWith("thumbnail") || imagePath.startsWith("thumcrop");
  }

  /**
   * A simple ModelLoaderFactory that produces ThumbnailModelLoader wrapping a
   * ModelLoader that translates Uris into InputStreams.
   */
  public static class ThumbnailStreamFactory implements ModelLoaderFactory<String, InputStream> {

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ThumbnailModelLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
  }

}
