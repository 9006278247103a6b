/*
 * Computes a word-level edit distance between a template array and a test array on a grid of Node
 * cells, each linked back to the cell it was reached from. Call init_gradding first to build the
 * grid and its boundary costs, then calculateDis to fill the inner cells, then distanceDitail to
 * turn the back links into step codes. The finalCost field carries the step cost picked by the
 * last min call back into calculateDis.
 */
package com.norverex.eplatform.english.utiles.mark;

import java.util.ArrayList;

public class Distance {
	private int finalCost = 0; // 记录最终代价是由前一位置决定的
	private Node[][] gradding;
	private int template_len, test_len;

	Distance(int i, int j) {
		template_len = i;
		test_len = j;
	}

	/*
	 * 
	 * 功能 ：初始化二维表格 gradding， 第一行，第一列 设置起始边界的预匹配起点
	 * 
	 * 
	 */
	public void init_gradding() {
		int i;
		gradding = new Node[template_len + 1][];
		for (i = 0; i < template_len + 1; i++)
			gradding[i] = new Node[test_len + 1];
		// 第一个匹配求和点设为0 ，
		// gradding[0][0].backNode == null ， gradding[0][0].cost == 0
		gradding[0][0] = new Node(0, 0, 0);
		gradding[0][0].backNode = null;

		// 第一列预匹配点设置
		for (i = 1; i < this.template_len + 1; i++) {
			gradding[i][0] = new Node(i, i, 0);
			gradding[i][0].backNode = gradding[i - 1][0];
		}

		// 第一行预匹配点设置
		for (i = 1; i < this.test_len + 1; i++) {
			gradding[0][i] = new Node(i, 0, i);
			gradding[0][i].backNode = gradding[0][i - 1];
		}
	}

	/*
	 * 
	 * 功能： 求当前位置的后退点
	 * 
	 * 参数 int cost1，cost2 为两个候选点到当前位置的状态转移代价
	 */
	public Node min(Node previousBack, Node colPoint, int cost1, int cost2) {
		// Ties go to colPoint. finalCost is written only when previousBack is not the origin,
		// whose backNode is null; with the origin the choice is made without touching finalCost.
		if ((previousBack.cost + cost1) < (colPoint.cost + cost2)) {
			if (previousBack.backNode != null) // 边界处， 不做代价修改
				finalCost = cost1;
			else
				previousBack = colPoint;
		} else {
			if (previousBack.backNode != null) {
				previousBack = colPoint;
				finalCost = cost2;
			}
		}
		return previousBack;
	}

	/*
	 * cost (A,B) = 1 //if A != B<br>cost(A,B) = 0 //if A == B<br>
	 * 
	 */
	public int calculateDis(String[] s, String[] t) {
		int i, j;
		Node temp;
		for (i = 1; i < this.template_len + 1; i++)
			for (j = 1; j < this.test_len + 1; j++) {
				int temp_cost = 0;
				this.gradding[i][j] = new Node(-1, i, j);
				if (!s[i - 1].equals(t[j - 1]))
					temp_cost = 1;
				// Cell [1][1] always links to the origin node, at the cost of its own pair.
				if ((i == 1) && (j == 1)) {
					temp = this.gradding[0][0];
					this.finalCost = temp_cost;
				} else
					temp = this.min(this.min(this.gradding[i][j - 1],
							this.gradding[i - 1][j], 1, 1),
							this.gradding[i - 1][j - 1], 1, temp_cost);
				// The outer min call overwrites the finalCost set by the inner one, so the cell
				// cost is the winner's cost plus its own step cost; for example, ["a","b"] against
				// ["a","c"] ends with cost 1.
				this.gradding[i][j].backNode = temp;
				this.gradding[i][j].cost = temp.cost + this.finalCost;
			}
		return this.gradding[this.template_len][this.test_len].cost;
	}

	/*
	 * 当前后退方向，用于输出网格路径
	 */
	public void distanceDitail(ArrayList<Integer> ditail) {
		int temp_pos;
		Node endding = this.gradding[this.template_len][this.test_len], temp;

		// Only the origin has a null backNode, so the walk runs from the end cell to the origin
		// and records steps last first. The codes are 0 for a diagonal step with equal cost, 1 for
		// a diagonal step where the cost changes, 2 for a step along i, and 3 for a step along j.
		while (endding.backNode != null) {
			temp = endding.backNode;
			if (temp.i < endding.i)
				if (temp.j < endding.j)
					// cost transform
					if (temp.cost == endding.cost)
						temp_pos = 0;
					else
						temp_pos = 1;
				else
					temp_pos = 2;
			else
				temp_pos = 3;
			ditail.add(temp_pos);
			endding = temp;
		}
	}

	public static void main(String[] args) {

	}
}
