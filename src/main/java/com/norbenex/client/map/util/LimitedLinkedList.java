package com.norbenex.client.map.util;

import java.util.LinkedList;

/**
 * 最多保存limit个元素的链表：超出时丢弃最早加入的元素。
 */
public class LimitedLinkedList<E> extends LinkedList<E> {

	private static final long serialVersionUID = 1L;
	private final int limit;

	public LimitedLinkedList(int limit) {
		this.limit = limit;
	}

	@Override
	public boolean add(E e) {
		boolean added = super.add(e);
		while (size() > limit) {
			removeFirst();
		}
		return added;
	}
}
