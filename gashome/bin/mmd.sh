#!/usr/bin/env bash
# 模块管理伺服 MMD：接收模块心跳，按元描述列表启动未运行的模块；在 gas home 中运行，元描述列表中的相对脚本路径以此解析
cd "$(dirname "$0")/.." && exec bin/launch.sh com.brilezo.platform.module.manage.deamon.ModuleManageDeamonStarter mmd "$@"
