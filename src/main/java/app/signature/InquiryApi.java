package app.signature;

import kotlin.coroutines.Continuation;

public interface InquiryApi {
   /**
    * Has no force flag, unlike AlbeDorService.inquiry.
    */
   Object inquiry(String query, Continuation continuation);
}
