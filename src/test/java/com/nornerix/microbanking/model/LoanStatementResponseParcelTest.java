/*
 * Checks that a LoanStatementResponse survives a write-and-read round trip through an Android
 * Parcel using its LoanStatementResponse$$Parcelable wrapper, run under Robolectric so Parcel
 * works on the JVM; both tests go through throughParcel.
 */
package com.nornerix.microbanking.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoanStatementResponseParcelTest {

    private static LoanStatementResponse throughParcel(LoanStatementResponse response) {
        Parcel parcel = Parcel.obtain();
        new LoanStatementResponse$$Parcelable(response).writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins at the written data rather than after it.
        parcel.setDataPosition(0);
        return LoanStatementResponse$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
    }

    @Test
    public void fieldsComeBackAndARepeatedDetailStaysOneInstance() {
        LoanStatementDetail instalment = new LoanStatementDetail();
        instalment.description = "Instalment";
        LoanStatementResponse response = new LoanStatementResponse();
        response.code = "00";
        // The same instalment object sits at positions 0 and 2, with a separate empty detail
        // between them.
        response.details = Arrays.asList(instalment, new LoanStatementDetail(), instalment);
        response.detail = "3 lines";
        response.message = "Statement found";
        response.status = "success";

        LoanStatementResponse read = throughParcel(response);

        assertEquals(Arrays.asList("00", "3 lines", "Statement found", "success"), Arrays.asList(read.code, read.detail, read.message, read.status));
        assertEquals(3, read.details.size());
        // Identity, not just equal contents, must survive: the repeated entry comes back as one
        // shared object.
        assertSame(read.details.get(0), read.details.get(2));
        assertNotSame(read.details.get(0), read.details.get(1));
        assertEquals("Instalment", read.details.get(0).description);
    }

    @Test
    public void nullDetailsStayNull() {
        // The round trip must keep an unset list null rather than turning it into an empty one.
        assertNull(throughParcel(new LoanStatementResponse()).details);
    }
}
