package com.nornerix.microbanking.model;

/**
 * One banner: the URL of its image.
 */
public class FooterBannerDetail {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
