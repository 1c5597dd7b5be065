package task.listener;

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResultOld;

/**
 * 任务监听器接口
 */
public interface TaskListener {
    
    /**
     * 任务开始
     */
    void onStart();
    
    /**
     * 任务进度更新
     * @param current 当前进度
     * @param total 总进度
     */
    void onProgress(int current, int total);
    
    /**
     * 任务完成
     */
    void onComplete();
    
    /**
     * 任务失败
     * @param errorResult 错误结果
     */
    void onError(BlErrorResultOld errorResult);
    
    /**
     * 任务取消
     */
    void onCancel();
}
