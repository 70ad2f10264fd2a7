package c.c.a.a.c.c;

import java.util.AbstractList;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): an immutable list.
 */
public class m<E> extends AbstractList<E> {

    public final Object[] items;

    public m(Object... items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
