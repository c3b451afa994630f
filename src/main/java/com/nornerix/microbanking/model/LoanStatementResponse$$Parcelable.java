/*
 * Lets Android carry a LoanStatementResponse through a Parcel by reading and writing its fields
 * with reflection through Parceler's InjectionUtil. The write and read methods share one fixed
 * order: an identity key, then code, the details list (a count, then each entry via
 * LoanStatementDetail$$Parcelable), detail, message and status. A read must consume exactly what a
 * write produced, in that order. An IdentityCollection passed through the nested calls lets an
 * object met again within one pass go out as its key alone and come back as the same instance.
 */
package com.nornerix.microbanking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoanStatementResponse$$Parcelable implements Parcelable, ParcelWrapper<com.nornerix.microbanking.model.LoanStatementResponse> {

	private com.nornerix.microbanking.model.LoanStatementResponse loanStatementResponse$$0;

	public LoanStatementResponse$$Parcelable(com.nornerix.microbanking.model.LoanStatementResponse response) {
		loanStatementResponse$$0 = response;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(loanStatementResponse$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * On a repeat visit within one pass only the existing key is written. For example, the same
	 * response reached twice writes its fields once and just the int the second time.
	 */
	public static void write(com.nornerix.microbanking.model.LoanStatementResponse response, Parcel parcel, int flags, IdentityCollection identityCollection) {
		int identity = identityCollection.getKey(response);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put assigns a fresh key, and the key goes out before the fields so that read can see
			// it first.
			parcel.writeInt(identityCollection.put(response));
			parcel.writeString(InjectionUtil.getField(String.class, com.nornerix.microbanking.model.LoanStatementResponse.class, response, "code"));
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<LoanStatementDetail>>(), com.nornerix.microbanking.model.LoanStatementResponse.class, response, "details") == null) {
    			// -1 marks a null list so read restores null, while an empty list writes 0 and
    			// comes back empty.
    			parcel.writeInt(-1);
			} else {
    			parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<LoanStatementDetail>>(), com.nornerix.microbanking.model.LoanStatementResponse.class, response, "details").size());
			    for (com.nornerix.microbanking.model.LoanStatementDetail detail : InjectionUtil.getField(new InjectionUtil.GenericType<List<LoanStatementDetail>>(), com.nornerix.microbanking.model.LoanStatementResponse.class, response, "details")) {
			        // The shared identityCollection is passed on so details referenced more than
			        // once are also written only once.
			        LoanStatementDetail$$Parcelable.write(detail, parcel, flags, identityCollection);
			    }
			}
			parcel.writeString(InjectionUtil.getField(String.class, com.nornerix.microbanking.model.LoanStatementResponse.class, response, "detail"));
			parcel.writeString(InjectionUtil.getField(String.class, com.nornerix.microbanking.model.LoanStatementResponse.class, response, "message"));
			parcel.writeString(InjectionUtil.getField(String.class, com.nornerix.microbanking.model.LoanStatementResponse.class, response, "status"));
		}
	}

	@Override
	public com.nornerix.microbanking.model.LoanStatementResponse getParcel() {
		return loanStatementResponse$$0;
	}

	public static final Parcelable.Creator<LoanStatementResponse$$Parcelable> CREATOR = new Parcelable.Creator<LoanStatementResponse$$Parcelable>() {
		@Override
		public LoanStatementResponse$$Parcelable createFromParcel(Parcel parcel) {
			// Each top-level unparcel starts a fresh collection, so keys from other parcels never
			// match.
			return new LoanStatementResponse$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public LoanStatementResponse$$Parcelable[] newArray(int size) {
			return new LoanStatementResponse$$Parcelable[size];
		}
	};

	public static com.nornerix.microbanking.model.LoanStatementResponse read(Parcel parcel, IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		if (identityCollection.containsKey(identity)) {
		  // A key that is reserved but not yet filled means the object is still being built higher
		  // up the call chain, so returning it would close a loop.
		  if (identityCollection.isReserved(identity)) {
		    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
	    }
			return identityCollection.get(identity);
		}
		int reservation = identityCollection.reserve();
		com.nornerix.microbanking.model.LoanStatementResponse response = new com.nornerix.microbanking.model.LoanStatementResponse();
		// The empty instance is registered under the reservation before its fields are read.
		identityCollection.put(reservation, response);
		InjectionUtil.setField(com.nornerix.microbanking.model.LoanStatementResponse.class, response, "code", parcel.readString());
		int length = parcel.readInt();
		ArrayList<com.nornerix.microbanking.model.LoanStatementDetail> details;
		// A negative count restores the null that write encoded as -1.
		if (length < 0) {
			details = null;
		} else {
			details = new ArrayList<com.nornerix.microbanking.model.LoanStatementDetail>(length);
			for (int i = 0; i < length; i++)
				details.add(LoanStatementDetail$$Parcelable.read(parcel, identityCollection));
		}
		InjectionUtil.setField(com.nornerix.microbanking.model.LoanStatementResponse.class, response, "details", details);
		InjectionUtil.setField(com.nornerix.microbanking.model.LoanStatementResponse.class, response, "detail", parcel.readString());
		InjectionUtil.setField(com.nornerix.microbanking.model.LoanStatementResponse.class, response, "message", parcel.readString());
		InjectionUtil.setField(com.nornerix.microbanking.model.LoanStatementResponse.class, response, "status", parcel.readString());
		// The instance is stored under the key that was written, so later references to that key
		// resolve to this same object.
		identityCollection.put(identity, response);
		return response;
	}

}
