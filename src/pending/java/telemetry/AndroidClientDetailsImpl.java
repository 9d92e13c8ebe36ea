/*
 * Holds twelve device and build values, set once by the constructor and returned unchanged by the
 * AndroidClientInfo getters. equals compares each field with the matching getter of any
 * AndroidClientInfo, and hashCode folds the same twelve fields in the same order, so objects that
 * compare equal hash alike. toString lists every field for display.
 */
package telemetry;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;

/**
 * Immutable value of twelve device fields. No field is checked, so any may be null, and equals and
 * hashCode treat null as an ordinary value.
 */
public final class AndroidClientDetailsImpl extends AndroidClientInfo {

    /**
     * This is the only field that is not a String. As a boxed Integer it can be null, and equals
     * compares it by value, so two separate Integer objects holding 30 match.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * The twelve arguments are positional and nothing else ties each one to its field. Swapping
     * two String arguments still compiles and silently stores the values in the wrong fields.
     */
    public AndroidClientDetailsImpl(
            Integer sdkVersion,
            String model,
            String hardware,
            String device,
            String product,
            String osBuild,
            String manufacturer,
            String fingerprint,
            String locale,
            String country,
            String mccMnc,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each getter returns its field as stored. Another AndroidClientInfo that compares itself with
     * this object reads these values through the getters.
     */
    @Override
    public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getOsBuild() {
        return osBuild;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getMccMnc() {
        return mccMnc;
    }

    @Override
    public String getApplicationBuild() {
        return applicationBuild;
    }

    /**
     * Concatenation prints a null field as the text null rather than throwing.
     */
    @Override
    public String toString() {
        // The text label is "AndroidClientInfo", not the class name. It is used only for display.
        return "AndroidClientInfo{"
                + "sdkVersion=" + sdkVersion + ", "
                + "model=" + model + ", "
                + "hardware=" + hardware + ", "
                + "device=" + device + ", "
                + "product=" + product + ", "
                + "osBuild=" + osBuild + ", "
                + "manufacturer=" + manufacturer + ", "
                + "fingerprint=" + fingerprint + ", "
                + "locale=" + locale + ", "
                + "country=" + country + ", "
                + "mccMnc=" + mccMnc + ", "
                + "applicationBuild=" + applicationBuild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns at once and skips all twelve comparisons.
        if (o == this) {
            return true;
        }
        // Compares through the accessors of any AndroidClientInfo. Another subclass with the
        // same twelve values is therefore equal, and must also hash the same.
        if (o instanceof AndroidClientInfo) {
            AndroidClientInfo that = (AndroidClientInfo) o;
            // When this field is null, the clause needs the other getter to return null as well.
            // Otherwise it calls equals with the other's value, and a null value there makes the
            // clause false. The && chain stops at the first mismatch, so later getters are not
            // called.
            return ((this.sdkVersion == null) ? (that.getSdkVersion() == null) : this.sdkVersion.equals(that.getSdkVersion()))
                    && ((this.model == null) ? (that.getModel() == null) : this.model.equals(that.getModel()))
                    && ((this.hardware == null) ? (that.getHardware() == null) : this.hardware.equals(that.getHardware()))
                    && ((this.device == null) ? (that.getDevice() == null) : this.device.equals(that.getDevice()))
                    && ((this.product == null) ? (that.getProduct() == null) : this.product.equals(that.getProduct()))
                    && ((this.osBuild == null) ? (that.getOsBuild() == null) : this.osBuild.equals(that.getOsBuild()))
                    && ((this.manufacturer == null) ? (that.getManufacturer() == null) : this.manufacturer.equals(that.getManufacturer()))
                    && ((this.fingerprint == null) ? (that.getFingerprint() == null) : this.fingerprint.equals(that.getFingerprint()))
                    && ((this.locale == null) ? (that.getLocale() == null) : this.locale.equals(that.getLocale()))
                    && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
                    && ((this.mccMnc == null) ? (that.getMccMnc() == null) : this.mccMnc.equals(that.getMccMnc()))
                    && ((this.applicationBuild == null) ? (that.getApplicationBuild() == null) : this.applicationBuild.equals(that.getApplicationBuild()));
        }
        // A null argument fails instanceof and ends here, so equals(null) is false, as is any
        // object that is not an AndroidClientInfo.
        return false;
    }

    @Override
    public int hashCode() {
        // Per field, multiply by 1000003 and then XOR in the field's hash, with null as 0. For
        // example, sdkVersion 30 gives 1000003 ^ 30 = 1000029 after the first field. Later steps
        // overflow int and wrap. Field order changes the result, so keep it in step with equals.
        int h$ = 1;
        // Multiplying before each XOR makes each field's position count. If model is then null,
        // the second step gives 1000029 * 1000003, which wraps in int to -695379881.
        h$ *= 1000003;
        h$ ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (model == null) ? 0 : this.model.hashCode();
        h$ *= 1000003;
        h$ ^= (hardware == null) ? 0 : this.hardware.hashCode();
        h$ *= 1000003;
        h$ ^= (device == null) ? 0 : this.device.hashCode();
        h$ *= 1000003;
        h$ ^= (product == null) ? 0 : this.product.hashCode();
        h$ *= 1000003;
        h$ ^= (osBuild == null) ? 0 : this.osBuild.hashCode();
        h$ *= 1000003;
        h$ ^= (manufacturer == null) ? 0 : this.manufacturer.hashCode();
        h$ *= 1000003;
        h$ ^= (fingerprint == null) ? 0 : this.fingerprint.hashCode();
        h$ *= 1000003;
        h$ ^= (locale == null) ? 0 : this.locale.hashCode();
        h$ *= 1000003;
        h$ ^= (country == null) ? 0 : this.country.hashCode();
        h$ *= 1000003;
        h$ ^= (mccMnc == null) ? 0 : this.mccMnc.hashCode();
        h$ *= 1000003;
        h$ ^= (applicationBuild == null) ? 0 : this.applicationBuild.hashCode();
        // Integer hashes to its own int value and String hashes by its contents, so equal field
        // values always give equal results.
        return h$;
    }

}
