/*
 * A cell of the edit-distance grid, holding its cost, its coordinates and a link to the cell
 * before it.
 */
package com.norverex.eplatform.english.utiles.mark;

public class Node {
	int cost; // 距离起点的代价

	int i, j; // 在二维网格中的位置

	Node backNode; // 列方向后退为up ，行方向后退为left，两者皆可为upleft ，到达边界后退为null

	Node() {

	}

	Node(int c, int i1, int j1) {
		this.cost = c;
		this.i = i1;
		this.j = j1;
		// The default link is non-null; init_gradding and calculateDis replace it, and only the
		// origin's link is set to null.
		this.backNode = new Node();
	}

}
