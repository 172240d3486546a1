/*
 * Token contract: isTokenRequired reports whether a token is needed, and requestToken takes an
 * activity, token type and forceShow flag and delivers an ApiResult through TokenCallback.
 */
package app.password;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle2.ApiResult;

import ir.welvotra.android.password.domain.model.TokenType;

public interface TokenPrompt {
   boolean isTokenRequired();

   void requestToken(FragmentActivity activity, TokenType tokenType, boolean forceShow, TokenCallback callback);

   public interface TokenCallback {
      void onTokenResult(ApiResult result);
   }
}
