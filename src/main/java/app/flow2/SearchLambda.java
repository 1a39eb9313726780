/*
 * One two-argument function class in which switchId picks one of four behaviours, and data is cast
 * to a different type in each. Case 0 folds over context elements and checks each against the
 * matching element of a FlowScope's collectContext, throwing when an emission comes from an
 * unrelated job. Case 1 acts on each comment id only the first time it is seen. Cases 2 and 3
 * search a CharSequence from a start index, for any char of an array or for any string of a list,
 * and return an f_2 pair or null.
 */
package app.flow2;

import D5.s_2;

import Z4.f_2;
import Z4.u_2;

import app.detail.CommentReactionHandler;
import app.detail.CommentsFragment;

import d5.g_2;
import d5.h_2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function2;

import o5.i;

import uz.nirvanatv.app.domain.model.Comment;

import y5.B_2;
import y5.a0_2;
import y5.j0_2;
import y5.y_2;

public final class SearchLambda extends i implements Function2 {
    public final int switchId;
    public final Object data;

    public SearchLambda(int switchId, Object obj) {
        super(2);
        this.switchId = switchId;
        this.data = obj;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The caller must pair switchId with the data type that branch casts to; a mismatch throws
        // ClassCastException.
        switch (this.switchId) {
            // obj is the running count and obj2 the current element; the element stored under the
            // same key in collectContext is looked up for comparison.
            case 0: {
                int intValue = ((Number) obj).intValue();
                g_2 element = (g_2) obj2;
                h_2 key = element.getKey();
                g_2 n = ((FlowScope) this.data).collectContext.n(key);
                // For the y_2.n key the two values are compared through parent links instead of by
                // identity, so a nested s_2 child of the collecting value still counts as a match.
                if (key == y_2.n) {
                    a0_2 job = (a0_2) n;
                    a0_2 job2 = (a0_2) element;
                    // Walk up the emitting job's parents until the collecting job or a non-scope job is reached
                    while (true) {
                        a0_2 job3 = null;
                        if (job2 != null) {
                            if (job2 == job || !(job2 instanceof s_2)) {
                                break;
                            }
                            // The parent is read through the static field accessor on j0_2; a
                            // missing handle sets job2 to null, and the next pass ends the walk
                            // with null.
                            y5.n_2 childHandle = (y5.n_2) j0_2.n.get((j0_2) job2);
                            if (childHandle != null) {
                                job3 = childHandle.getParent();
                            }
                            job2 = job3;
                        } else {
                            job2 = null;
                            break;
                        }
                    }
                    // A value other than the collecting one after the walk, including null when
                    // the collecting side is not null, causes an IllegalStateException with the
                    // multi-line message below.
                    if (job2 != job) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Flow invariant is violated:\n");
                        sb.append("\t\tEmission from another coroutine is detected.\n");
                        sb.append("\t\tChild of " + job2 + ", expected child of " + job + ".\n");
                        sb.append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n");
                        sb.append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb.toString().toString());
                    } else if (job != null) {
                        return Integer.valueOf(intValue + 1);
                    } else {
                        return Integer.valueOf(intValue);
                    }
                } else if (element != n) {
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(intValue + 1);
                }
            }
            // obj is a Comment and obj2 an int; uniqueItems.add returns false for an id already
            // present, so B_2.p with a new CommentReactionHandler runs at most once per comment
            // id. u_2.a is returned in both cases.
            case 1: {
                Comment comment = (Comment) obj;
                int intValue2 = ((Number) obj2).intValue();
                o5.h_2.e(comment, "comment");
                CommentsFragment commentsFragment = (CommentsFragment) this.data;
                if (commentsFragment.uniqueItems.add(comment.getId())) {
                    B_2.p(commentsFragment.scope, null, new CommentReactionHandler(commentsFragment, comment, intValue2, null), 3);
                }
                return u_2.a;
            }
            // Passes the char array in data and the start index to w5.f_2.a0; a negative result
            // gives null, otherwise an f_2 of that index and the constant 1.
            case 2: {
                CharSequence charSequence = (CharSequence) obj;
                int intValue3 = ((Number) obj2).intValue();
                o5.h_2.e(charSequence, "$this$$receiver");
                int indexOfAny = w5.f_2.a0(charSequence, (char[]) this.data, intValue3, false);
                if (indexOfAny < 0) {
                    return null;
                }
                return new f_2(Integer.valueOf(indexOfAny), 1);
            }
            default: {
                // Finds the first of the listed strings at or after the start index; yields its index and length
                CharSequence charSequence2 = (CharSequence) obj;
                int intValue4 = ((Number) obj2).intValue();
                o5.h_2.e(charSequence2, "$this$$receiver");
                List list = (List) this.data;
                // With a list size other than one, the text is scanned position by position. A
                // negative start is clamped to 0, and the progression runs from the start toward
                // the text length.
                if (list.size() != 1) {
                    if (intValue4 < 0) {
                        intValue4 = 0;
                    }
                    t5.a intProgression = new t5.c_2(intValue4, charSequence2.length(), 1);
                    // Strings are compared with w5.n_2.O and other CharSequences with w5.f_2.h0;
                    // apart from that the two branches are the same.
                    if (charSequence2 instanceof String) {
                        int i3 = intProgression.o;
                        int i4 = intProgression.n;
                        // The scan runs only when the progression is non-empty in its direction;
                        // otherwise control falls through to the final null.
                        if ((i3 > 0 && intValue4 <= i4) || (i3 < 0 && i4 <= intValue4)) {
                            while (true) {
                                // At each position the list is tried in its own order, so if both
                                // "ab" and "abc" match at one position, the one listed first is
                                // returned with its length.
                                Iterator it = list.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        obj2 = it.next();
                                        String str = (String) obj2;
                                        String str2 = (String) charSequence2;
                                        if (w5.n_2.O(0, intValue4, str.length(), str, str2, false)) {
                                            break;
                                        }
                                    } else {
                                        obj2 = null;
                                        break;
                                    }
                                }
                                String str3 = (String) obj2;
                                if (str3 != null) {
                                    return new f_2(Integer.valueOf(intValue4), Integer.valueOf(str3.length()));
                                }
                                // After the position equal to the progression's n has been tried,
                                // null is returned; otherwise the position moves by o.
                                if (intValue4 != i4) {
                                    intValue4 += i3;
                                } else {
                                    return null;
                                }
                            }
                        }
                    } else {
                        int i6 = intProgression.o;
                        int i7 = intProgression.n;
                        if ((i6 > 0 && intValue4 <= i7) || (i6 < 0 && i7 <= intValue4)) {
                            while (true) {
                                Iterator it2 = list.iterator();
                                while (true) {
                                    if (it2.hasNext()) {
                                        obj2 = it2.next();
                                        String str4 = (String) obj2;
                                        if (w5.f_2.h0(str4, 0, charSequence2, intValue4, str4.length(), false)) {
                                            break;
                                        }
                                    } else {
                                        obj2 = null;
                                        break;
                                    }
                                }
                                String str5 = (String) obj2;
                                if (str5 != null) {
                                    return new f_2(Integer.valueOf(intValue4), Integer.valueOf(str5.length()));
                                }
                                if (intValue4 != i7) {
                                    intValue4 += i6;
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                } else {
                    // With exactly one string, w5.f_2.Z is called with that string and the start
                    // index; a non-negative index gives an f_2 of the index and the string's
                    // length.
                    int count = list.size();
                    if (count == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (count != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String str6 = (String) list.get(0);
                    int indexOf = w5.f_2.Z(charSequence2, str6, intValue4, false, 4);
                    if (indexOf >= 0) {
                        return new f_2(Integer.valueOf(indexOf), Integer.valueOf(str6.length()));
                    }
                }
                // Reached when the single-string search finds nothing or the multi-string
                // progression is empty, for example a start past the text's end.
                return null;
            }
        }
    }
}
