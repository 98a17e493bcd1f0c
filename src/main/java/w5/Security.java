/*
 * Decides whether a purchase payload was signed by the holder of the app's key.
 * verifyValidPurchase first rejects any empty argument. It then decodes the base64 key into an
 * X.509 RSA public key, decodes the signature, and checks it with SHA1withRSA over the payload's
 * UTF-8 bytes. A bad key raises IOException, while a bad or mismatched signature returns false.
 */
package w5;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase: its JSON must carry a valid RSA/SHA1 signature made with the app's
 * public key.
 */
public final class Security {
    private Security() {
    }

    /** A key that is not a base64 X.509 RSA key throws IOException. */
    public static boolean verifyValidPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Base64 in the signature that cannot be decoded arrives here as
            // IllegalArgumentException, so a garbled signature counts as not verified instead of
            // throwing.
            return false;
        }
    }
}
