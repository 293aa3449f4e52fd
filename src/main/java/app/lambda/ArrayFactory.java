/*
 * Builds the empty array that combineInternal fills with the latest value from each source flow,
 * so its length is flows.length, one slot per flow. The kind fixed at construction only picks the
 * element type: Object, FieldError, cb.l, List or String. CombinedFlow uses kinds 0, 16 and 17,
 * all of which give Object arrays.
 */
package app.lambda;

import forms.FieldError;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

// Creates an array sized to the number of flows; the element type depends on kind.
public final class ArrayFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Only the length of this array is read; an empty array gives a zero-length result.
     */
    public final Flow[] flows;

    public ArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call returns a new array, so two combine runs never share one slot array.
                return new Object[this.flows.length];
            case 1:
                return new FieldError[this.flows.length];
            case 2:
                return new cb.l[this.flows.length];
            case 3:
                return new FieldError[this.flows.length];
            case 4:
                return new List[this.flows.length];
            case 5:
                return new List[this.flows.length];
            case 6:
                return new List[this.flows.length];
            case 7:
                return new String[this.flows.length];
            case 8:
                return new FieldError[this.flows.length];
            case 9:
                return new List[this.flows.length];
            case 10:
                return new FieldError[this.flows.length];
            case 11:
                return new List[this.flows.length];
            case 12:
                return new List[this.flows.length];
            case 13:
                return new List[this.flows.length];
            case 14:
                return new List[this.flows.length];
            case 15:
                return new List[this.flows.length];
            case 16:
                return new Object[this.flows.length];
            case 17:
                return new Object[this.flows.length];
            case 18:
                return new List[this.flows.length];
            // Kinds from 19 up and negative kinds also produce a List array here.
            default:
                return new List[this.flows.length];
        }
    }
}
