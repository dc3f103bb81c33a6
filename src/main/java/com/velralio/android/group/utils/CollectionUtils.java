/*
 * Static helpers for filtering a list through a CollectionFilter, either into a new collection or
 * in place, and for finding the first index of a value in an int or String array. A null list
 * gives null, and a null array gives -1.
 */
package com.velralio.android.group.utils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.group.interfaces.CollectionFilter;

import java.util.Collection;
import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtils
{

    public static final String TAG = "CollectionUtils";

    /**
     *  过滤集合中的元素<br/>
     *  参数中的集合可以为空<br/>
     *  如果newList为true，原集合元素保持不变，返回通过了过滤的集合（不一定成功，如果失败，返回null，成功返回一个新集合）<br/>
     *  如果newList为false，则直接修改传入的集合（不用创建新集合，因此不存在失败几率，因此返回值即为参数）
     *  
     * @param list 要过滤的集合
     * @param filter 过滤器
     * @param newList true表示创建一个新集合
     * @return 过滤结果，如果参数中的集合为空，则返回null
     */
    public static final Collection filter(List list, CollectionFilter filter, boolean newList)
    {
        Collection result = null;
        
        if (list == null)
        {
            result = null;
        }
        else
        {
            if (newList)
            {
                try
                {
                    // The copy is created by reflection from the list's own class, so that class
                    // needs an accessible no-argument constructor; a list class without one ends
                    // in a catch block and the method returns null.
                    result = (Collection) list.getClass().newInstance();
                    
                    // Accepted elements keep their order; e.g. [1, 2, 3, 4] with a filter
                    // accepting even numbers gives a new [2, 4] and leaves the input unchanged.
                    for (int i = 0, len = list.size(); i < len; i++)
                    {
                        Object e = list.get(i);
                        if (filter.accept(e))
                        {
                            result.add(e);
                        }
                    }
                    
                }
                catch (IllegalAccessException e)
                {
                    LogWriter.logException(TAG, "", e);
                    result = null;
                }
                catch (InstantiationException e)
                {
                    LogWriter.logException(TAG, "", e);
                    result = null;
                }
            }
            else
            {
                // 删除元素后集合变短，每次都重新取大小
                for (int i = 0; i < list.size(); i++)
                {
                    if (!filter.accept(list.get(i)))
                    {
                        // The list is changed in place, so it must support remove. After removing
                        // index i the next element shifts into i, so i is decremented to test it
                        // again; e.g. [1, 2, 3] keeping odd numbers removes 2 at i=1, then checks
                        // 3 at i=1.
                        list.remove(i);
                        i--;
                    }

                }
                result = list;
            }
        }

        return result;
    }
    
    /**
     * 寻找某个元素是否在数组中（采用的方法是 ==）
     * @param array 
     * @param obj
     * @return 如果存在于其中，返回其索引值，否则-1
     */
    public static final int indexOf(int[] array, int obj)
    {
        int result = -1;
        
        if (array != null)
        {
            // Stops at the first match, so with duplicates the lowest index wins; e.g. {5, 7, 5}
            // and 5 gives 0.
            for (int i = 0, len = array.length; i < len; i++)
            {
                if (obj == array[i])
                {
                    result = i;
                    break;
                }
            }
        }
        
        return result;
    }
    
    /**
     * 寻找某个元素是否在数组中（采用的方法是 equals() ）
     * @param array 
     * @param obj
     * @return 如果存在于其中，返回其索引值，否则-1
     */
    public static final int indexOf(String[] array, String obj)
    {
        int result = -1;
        
        if (array != null)
        {
            for (int i = 0, len = array.length; i < len; i++)
            {
                // equals is called on the array element, so a null obj never matches and the
                // result is -1.
                if (array[i].equals(obj))
                {
                    result = i;
                    break;
                }
            }
        }
        
        return result;
    }
}
