[
 {"name":"北京市","province":[{"name":"北京市","city":[{"name":"东城区"},{"name":"西城区"},{"name":"朝阳区"},{"name":"海淀区"},{"name":"丰台区"}]}]},
 {"name":"上海市","province":[{"name":"上海市","city":[{"name":"黄浦区"},{"name":"徐汇区"},{"name":"长宁区"},{"name":"静安区"},{"name":"浦东新区"}]}]},
 {"name":"广东省","province":[{"name":"广州市","city":[{"name":"越秀区"},{"name":"海珠区"},{"name":"天河区"},{"name":"白云区"},{"name":"番禺区"}]},{"name":"深圳市","city":[{"name":"罗湖区"},{"name":"福田区"},{"name":"南山区"},{"name":"宝安区"},{"name":"龙岗区"}]},{"name":"东莞市","city":[]}]},
 {"name":"浙江省","province":[{"name":"杭州市","city":[{"name":"上城区"},{"name":"拱墅区"},{"name":"西湖区"},{"name":"滨江区"},{"name":"余杭区"}]},{"name":"宁波市","city":[{"name":"海曙区"},{"name":"江北区"},{"name":"鄞州区"}]}]},
 {"name":"江苏省","province":[{"name":"南京市","city":[{"name":"玄武区"},{"name":"秦淮区"},{"name":"鼓楼区"},{"name":"建邺区"}]},{"name":"苏州市","city":[{"name":"姑苏区"},{"name":"吴中区"},{"name":"相城区"},{"name":"虎丘区"}]}]}
]
