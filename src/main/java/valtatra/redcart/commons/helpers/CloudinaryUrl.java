package valtatra.redcart.commons.helpers;

import org.apache.commons.lang3.StringUtils;

public class CloudinaryUrl {

    /**
     * Swaps the last segment's extension for .webp, e.g. "a/b.jpg" becomes "a/b.webp"; a last
     * segment without one is left as it is.
     */
    private static String toWebp(String url) {
        if (StringUtils.isNotEmpty(url)) {
            int dotIndex = url.lastIndexOf(".");
            if (dotIndex > url.lastIndexOf("/"))
                url = url.substring(0, dotIndex) + ".webp";
        }
        return url;
    }

    public static String cloudinaryUrl(String url, int width, int height) {
        // URLs from other hosts, and empty ones, are returned unchanged.
        if (StringUtils.isNotEmpty(url) && url.contains("res.cloudinary.com")) {
            url = toWebp(url);

            // The second-to-last path segment is replaced by the size transformation.
            String[] urlSegments = url.split("/");
            // With fewer than two segments this index goes out of range.
            String transformationKey = urlSegments[urlSegments.length - 2];

            // A size of zero or less drops that side, e.g. width 200 and height 0 give
            // "w_200,fl_progressive". Every copy of the key in the URL is replaced.
            if (width > 0 || height > 0) {
                if (width <= 0) {
                    url = url.replace(transformationKey, String.format("h_%s,fl_progressive", height));
                } else if (height <= 0) {
                    url = url.replace(transformationKey, String.format("w_%s,fl_progressive", width));
                } else {
                    url = url.replace(transformationKey, String.format("w_%s,h_%s,fl_progressive", width, height));
                }
            }
        }
        return url;
    }
}
