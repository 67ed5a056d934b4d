package pelveto.interfaces;

//Used for Retrofit Call
public interface RetrofitResponseListener {
    /**
     * objectResponse is untyped, so each caller casts it to the model it expects.
     */
    void onSuccess(Object objectResponse);

    /**
     * Failure is reported only as a message string.
     */
    void onFailure(String message);


}
