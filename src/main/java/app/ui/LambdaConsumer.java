/*
 * Adapts a Kotlin one-argument function to a Play services success listener. The kind field picks
 * a switch branch, but every kind, known or not, passes the result to the function and drops its
 * return value.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class LambdaConsumer implements OnSuccessListener<Object> {
  public final int kind;

  public final Function1<Object, ?> function;

  public LambdaConsumer(int kind, Function1<Object, ?> function) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final void onSuccess(Object value) {
    int kind = this.kind;
    Function1<Object, ?> function = this.function;

    switch (kind) {
        case 0:
            {
                {
                    function.invoke(value);
                    return;
                }
            }

        default:
            {
                {
                    function.invoke(value);
                    return;
                }
            }
    }
  }
}
