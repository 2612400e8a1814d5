package app.ui;

import bd.l_2;

import m6.e_2;

public final class LambdaConsumer implements e_2 {
  public final int kind;

  public final l_2 function;

  public LambdaConsumer(int kind, l_2 function) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final void a(Object value) {
    int kind = this.kind;
    l_2 function = this.function;

    // Both branches call the function with the value, so kind does not change behaviour and any
    // kind value is accepted.
    switch (kind) {
        case 0:
            {
                {
                    function.m(value);
                    return;
                }
            }

        default:
            {
                {
                    function.m(value);
                    return;
                }
            }
    }
  }
}
