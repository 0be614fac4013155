package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.model.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shared between the screens: the rows on show, which the details screen reads by position,
 * and the useful codes of the shown network.
 */
public class Glob {
    public static List<DataModel> packages_details_List = new ArrayList<>();
    public static List<DataModel> useful_details_List = new ArrayList<>();
}
