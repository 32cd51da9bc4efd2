/*
 * Drives three wheel columns found in a given view, either as three independent flat lists
 * (setNonLinkedPicker) or as a cascading tree where column one's index picks the list shown in
 * column two and the pair of indices picks the list in column three (setPicker). In the cascading
 * mode, a change in column one rebuilds column two's adapter and, when a third level exists, hands
 * off to the column-two handler so column three is rebuilt as well; each path ends by reporting
 * all three indices to the OnOptionsSelectListener. selectListener and linkage are read while the
 * picker methods install handlers, so both should be set before calling them. The styling setters
 * push one value to all three wheels.
 */
package com.dradefen.piano.pianopractice.pickview.view;

import android.graphics.Typeface;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import java.util.List;

import com.dradefen.piano.pianopractice.pickview.adapter.WheelAdapter;
import com.dradefen.piano.pianopractice.pickview.listener.OnItemSelectedListener;
import com.dradefen.piano.pianopractice.pickview.listener.OnOptionsSelectListener;

/**
 * Three-column options picker built from three {@link WheelView}s.
 */
public class WheelOptions<T> {

    private View view;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    /**
     * Tree shape for linked mode: options2Items.get(i) is column two's list when column one is at
     * i, and options3Items.get(i).get(j) is column three's list when columns one and two are at i
     * and j.
     */
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /**
     * Defaults to true; when false, setPicker attaches no rebuild handlers and setCurrentItems
     * sets the three indices directly without swapping adapters.
     */
    private boolean linkage = true;

    /**
     * When true, a parent change resets the child column to index 0; when false, the child keeps
     * its index, clamped to the new list's last position.
     */
    private boolean isOptions;

    /**
     * The view must contain wheels with ids options1, options2 and options3; they are looked up
     * once here and used by every other method.
     */
    public WheelOptions(View view, boolean isOptions) {
        super();
        this.isOptions = isOptions;
        this.view = view;
        wheel1 = view.findViewById(R.id.options1);
        wheel2 = view.findViewById(R.id.options2);
        wheel3 = view.findViewById(R.id.options3);
    }

    public View getView() {
        return view;
    }

    public void setOptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Each column gets its own flat list, so moving one column never changes another column's
     * data. The listener receives the moved column's new index together with the other two
     * columns' current indices. A null list for column two or three hides that column.
     */
    public void setNonLinkedPicker(List<T> optionsItems1, List<T> optionsItems2, List<T> optionsItems3) {
        wheel1.setAdapter(new WheelAdapter<>(optionsItems1)); // 설정어댑터
        wheel1.setCurrentItem(0); // 默认은 첫번째 선택

        if (optionsItems2 != null) {
            wheel2.setAdapter(new WheelAdapter<>(optionsItems2));
        }
        // Re-applies the column's present index after a possible adapter swap instead of forcing
        // it back to 0.
        wheel2.setCurrentItem(wheel2.getCurrentItem());

        if (optionsItems3 != null) {
            wheel3.setAdapter(new WheelAdapter<>(optionsItems3));
        }
        wheel3.setCurrentItem(wheel3.getCurrentItem());

        wheel1.setIsOptions(true);
        wheel2.setIsOptions(true);
        wheel3.setIsOptions(true);

        // 선택변환 모드
        if (selectListener != null) {
            wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectListener.onOptionsSelected(index, wheel2.getCurrentItem(), wheel3.getCurrentItem());
                }
            });
        }

        if (optionsItems2 == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
            if (selectListener != null) {
                wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), index, wheel3.getCurrentItem());
                    }
                });
            }
        }

        if (optionsItems3 == null) {
            wheel3.setVisibility(View.GONE);
        } else {
            wheel3.setVisibility(View.VISIBLE);
            if (selectListener != null) {
                wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), wheel2.getCurrentItem(), index);
                    }
                });
            }
        }
    }

    private OnItemSelectedListener options1ItemSelectedListener;
    private OnItemSelectedListener options2ItemSelectedListener;
    private OnOptionsSelectListener selectListener;

    /**
     * Stores the tree and shows the first branch: column two starts with options2Items.get(0) and
     * column three with options3Items.get(0).get(0), so any non-null level needs an element at
     * index 0.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;

        wheel1.setAdapter(new WheelAdapter<>(this.options1Items)); // 설정어댑터
        wheel1.setCurrentItem(0); // 기정에서 첫번째를 선택한다
        if (this.options2Items != null) {
            wheel2.setAdapter(new WheelAdapter<>(this.options2Items.get(0)));
        }
        wheel2.setCurrentItem(wheel2.getCurrentItem());
        if (this.options3Items != null) {
            wheel3.setAdapter(new WheelAdapter<>(this.options3Items.get(0).get(0)));
        }
        wheel3.setCurrentItem(wheel3.getCurrentItem());

        wheel1.setIsOptions(true);
        wheel2.setIsOptions(true);
        wheel3.setIsOptions(true);

        // If the second level label is null, hide the entire column
        if (this.options2Items == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
        }

        // If the third level label is null, hide the entire column and show only the first and second level data
        if (this.options3Items == null) {
            wheel3.setVisibility(View.GONE);
        } else {
            wheel3.setVisibility(View.VISIBLE);
        }

        // Column-one handler: swaps column two to the branch under the new index, then either
        // cascades to column three or reports directly.
        options1ItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reload the second column when the selected state of the first part changes
                if (WheelOptions.this.options2Items == null) {
                    if (selectListener != null) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), 0, 0);
                    }
                } else {
                    // Example with isOptions false: column two sits at index 4 and the new branch
                    // has 3 items, so 4 >= 2 clamps it to 2; an index already within range is
                    // kept.
                    int opt2Select = 0;
                    if (!isOptions) {
                        opt2Select = wheel2.getCurrentItem();
                        if (opt2Select >= WheelOptions.this.options2Items.get(index).size() - 1) {
                            opt2Select = WheelOptions.this.options2Items.get(index).size() - 1;
                        }
                    }
                    // 두번째 부분의 데이타를 새롭게설정한다
                    wheel2.setAdapter(new WheelAdapter<>(WheelOptions.this.options2Items.get(index)));
                    wheel2.setCurrentItem(opt2Select);
                    // With a third level, the column-two handler rebuilds column three and reports
                    // all indices; without one, column three is reported as 0.
                    if (WheelOptions.this.options3Items != null) {
                        options2ItemSelectedListener.onItemSelected(opt2Select);
                    } else {
                        if (selectListener != null) {
                            selectListener.onOptionsSelected(index, opt2Select, 0);
                        }
                    }
                }
            }
        };

        // Column-two handler: rebuilds column three for the selected pair and reports all three
        // indices, or just reports when there is no third level.
        options2ItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                // Respond to the change in the selected state of the second component and reload the third hierarchy data
                if (WheelOptions.this.options3Items != null) {
                    // Clamps column one's index to the last branch of options3Items before using
                    // it as a lookup key.
                    int opt1Select = wheel1.getCurrentItem();
                    opt1Select = (opt1Select >= WheelOptions.this.options3Items.size() - 1 ? WheelOptions.this.options3Items.size() - 1 : opt1Select);

                    int opt2Select = index;
                    // Example: the branch under opt1Select has 5 items and index is 7, so 7 >= 4
                    // gives 4.
                    opt2Select = (opt2Select >= WheelOptions.this.options2Items.get(opt1Select).size() - 1 ? WheelOptions.this.options2Items.get(opt1Select).size() - 1 : opt2Select);

                    int opt3Select = 0;
                    // Same keep-and-clamp rule as column two, applied to column three's current
                    // index against its new list size.
                    if (!isOptions) {
                        opt3Select = wheel3.getCurrentItem();
                        opt3Select = (opt3Select >= WheelOptions.this.options3Items.get(opt1Select).get(opt2Select).size() - 1 ? WheelOptions.this.options3Items.get(opt1Select).get(opt2Select).size() - 1 : wheel3.getCurrentItem());
                    }
                    // Reset the data for the third component
                    wheel3.setAdapter(new WheelAdapter<>(WheelOptions.this.options3Items.get(wheel1.getCurrentItem()).get(opt2Select)));
                    wheel3.setCurrentItem(opt3Select);
                    // Response listener setup
                    if (selectListener != null) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), opt2Select, opt3Select);
                    }
                } else {
                    // Response listener setup
                    if (selectListener != null) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), index, 0);
                    }
                }
            }
        };

        // Rebuild handlers are attached only when linkage is on and the level that the column
        // drives exists.
        if (options1Items != null && linkage) {
            wheel1.setOnItemSelectedListener(options1ItemSelectedListener);
        }
        if (options2Items != null && linkage) {
            wheel2.setOnItemSelectedListener(options2ItemSelectedListener);
        }
        // Column three has no children, so its handler only reports; it is attached only if a
        // listener is already set.
        if (options3Items != null) {
            if (linkage && selectListener != null) {
                wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        selectListener.onOptionsSelected(wheel1.getCurrentItem(), wheel2.getCurrentItem(), index);
                    }
                });
            }
        }

    }

    private void reset() {
    }

    public void setTextContentSize(int textSize) {
        wheel1.setTextSize(textSize);
        wheel2.setTextSize(textSize);
        wheel3.setTextSize(textSize);
    }

    public void setTextColorOut(int textColorOut) {
        wheel1.setTextColorOut(textColorOut);
        wheel2.setTextColorOut(textColorOut);
        wheel3.setTextColorOut(textColorOut);
    }


    public void setTextColorCenter(int textColorCenter) {
        wheel1.setTextColorCenter(textColorCenter);
        wheel2.setTextColorCenter(textColorCenter);
        wheel3.setTextColorCenter(textColorCenter);
    }


    public void setDividerColor(int dividerColor) {
        wheel1.setDividerColor(dividerColor);
        wheel2.setDividerColor(dividerColor);
        wheel3.setDividerColor(dividerColor);
    }


    public void setDividerType(WheelView.DividerType dividerType) {
        wheel1.setDividerType(dividerType);
        wheel2.setDividerType(dividerType);
        wheel3.setDividerType(dividerType);
    }


    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        wheel1.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheel2.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheel3.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * X축 오프셋 방식으로 정렬 Left align Offset setting
     * @param x1
     * @param x2
     * @param x3
     */
    public void setTextXOffset(int x1, int x2, int x3) {
        wheel1.setTextXOffset(x1);
        wheel2.setTextXOffset(x2);
        wheel3.setTextXOffset(x3);
    }

    /**
     * Label string for each column; null leaves the column's label unchanged
     * @param label1
     * @param label2
     * @param label3
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wheel1.setLabel(label1);
        }
        if (label2 != null) {
            wheel2.setLabel(label2);
        }
        if (label3 != null) {
            wheel3.setLabel(label3);
        }
    }

    /**
     * Returns the three wheel indices, but a column-two or column-three index past the end of the
     * branch for the current parents is reported as 0. Example: column one at 1,
     * options2Items.get(1) has 3 items, wheel2 at 5, so 5 > 2 yields 0.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = wheel1.getCurrentItem();
        if (options2Items != null && options2Items.size() > 0) {
            currentItems[1] = wheel2.getCurrentItem() > (options2Items.get(currentItems[0]).size() - 1) ? 0 : wheel2.getCurrentItem();
        } else {
            currentItems[1] = wheel2.getCurrentItem();
        }

        if (options3Items != null && options3Items.size() > 0) {
            currentItems[2] = wheel3.getCurrentItem() > (options3Items.get(currentItems[0]).get(currentItems[1]).size() - 1) ? 0 : wheel3.getCurrentItem();
        } else {
            currentItems[2] = wheel3.getCurrentItem();
        }
        return currentItems;
    }

    /**
     * Whether the columns are linked to each other
     *
     * @param linkage
     */
    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    /**
     * With linkage on, the adapters are swapped to match the chosen branch before the indices are
     * set; otherwise each wheel keeps its adapter and only its index changes.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (linkage) {
            applyLinkage(option1, option2, option3);
        } else {
            wheel1.setCurrentItem(option1);
            wheel2.setCurrentItem(option2);
            wheel3.setCurrentItem(option3);
        }
    }

    /**
     * index1 selects the branch for columns two and three, and index2 selects the column-three
     * list inside it, so both must be valid for their lists or List.get throws
     * IndexOutOfBoundsException.
     */
    private void applyLinkage(int index1, int index2, int index3) {
        if (options1Items != null) {
            wheel1.setCurrentItem(index1);
        }
        if (options2Items != null) {
            wheel2.setAdapter(new WheelAdapter<>(options2Items.get(index1)));
            wheel2.setCurrentItem(index2);
        }
        if (options3Items != null) {
            wheel3.setAdapter(new WheelAdapter<>(options3Items.get(index1).get(index2)));
            wheel3.setCurrentItem(index3);
        }
    }

    /**
     * Setting whether WheelOptionsView items display font gradient alpha values
     *
     * @param isAlphaGradient
     */
    public void setAlphaGradient(boolean isAlphaGradient) {
        wheel1.setAlphaGradient(isAlphaGradient);
        wheel2.setAlphaGradient(isAlphaGradient);
        wheel3.setAlphaGradient(isAlphaGradient);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
    }


    /**
     * Per-column version of setCyclic, letting each wheel loop or stop independently.
     */
    public void setCyclicEach(boolean option1, boolean option2, boolean option3) {
        wheel1.setCyclic(option1);
        wheel2.setCyclic(option2);
        wheel3.setCyclic(option3);
    }

    public void setItemsVisibleCount(int itemsVisibleCount) {
        wheel1.setItemsVisibleCount(itemsVisibleCount);
        wheel2.setItemsVisibleCount(itemsVisibleCount);
        wheel3.setItemsVisibleCount(itemsVisibleCount);
    }

    public void setTypeface(Typeface font) {
        wheel1.setTypeface(font);
        wheel2.setTypeface(font);
        wheel3.setTypeface(font);

    }

    /**
     * Applies one focusable setting to all three wheels.
     */
    public void setWheelsFocusable(boolean isFocusable){
        wheel1.setWheelFocusable(isFocusable);
        wheel2.setWheelFocusable(isFocusable);
        wheel3.setWheelFocusable(isFocusable);
    }

    /**
     * Only replaces the view returned by getView; the wheels remain the ones found in the
     * constructor's view.
     */
    public void setView(View view) {
        this.view = view;
    }
}
